/*
 * Event delivering my-grade responses, where the task id marks either grade info or a value
 * request.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的等级
 * */
public class ET_MyGrade extends ET_Base {
    public static final int TASKID_GET_MYGRADE_INFO=UUID.randomUUID().hashCode();
    /**
     * Not equal to ET_MyScore.TASKID_GET_VALUE despite the shared name, because each is drawn on
     * its own.
     */
    public static final int TASKID_GET_VALUE=UUID.randomUUID().hashCode();

    public ET_MyGrade(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
