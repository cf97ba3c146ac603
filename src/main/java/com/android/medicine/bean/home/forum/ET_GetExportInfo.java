/*
 * Event that passes a task id and a response body to ET_Base, with one random task id for fetching
 * circle square posts.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetExportInfo extends ET_Base {
    public final static int TASKID_GETEXPORTINFO = UUID.randomUUID().hashCode();//获取圈子广场帖子

    public ET_GetExportInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
