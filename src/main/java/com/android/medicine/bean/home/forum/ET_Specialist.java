/*
 * Event carrying the expert-library response, matched by comparing taskId with TASKID_SPECIALIST.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Specialist extends ET_Base {
    //专家库
    public static final int TASKID_SPECIALIST = UUID.randomUUID().hashCode();

    public ET_Specialist(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
