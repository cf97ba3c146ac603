/*
 * Event carrying the response to a report-post request, matched through TASKID_REPORTPOSTINFO.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ReportPostInfo extends ET_Base {
    //举报帖子
    public static final int TASKID_REPORTPOSTINFO = UUID.randomUUID().hashCode();
    public ET_ReportPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
