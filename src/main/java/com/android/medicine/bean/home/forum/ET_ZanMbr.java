/*
 * Event carrying the upvoter-list response, tagged with TASKID_ZANMBRLIST so receivers can match
 * it.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ZanMbr extends ET_Base {
    //点赞人列表
    public static final int TASKID_ZANMBRLIST = UUID.randomUUID().hashCode();

    public ET_ZanMbr(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
