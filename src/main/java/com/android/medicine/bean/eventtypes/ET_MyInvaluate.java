/*
 * Event delivering the response of the request for the user's own evaluations, under one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的评论
 * */
public class ET_MyInvaluate extends ET_Base {
    /**
     * Random per run.
     */
    public static final int TASKID_GET_MYINVALUATE=UUID.randomUUID().hashCode();

    public ET_MyInvaluate(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
