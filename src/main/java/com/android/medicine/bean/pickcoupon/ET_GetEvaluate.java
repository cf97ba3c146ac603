/*
 * Event type that pairs a task id with a model body for fetching pharmacy evaluations.
 * TASKID_GETEVALUATE is a random UUID hash fixed once per process run, so it must never be stored
 * or hard-coded.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 获取药店评价
 */

public class ET_GetEvaluate extends ET_Base {

    /** 获取药店评价 */
    public static final int TASKID_GETEVALUATE = UUID.randomUUID().hashCode();

    public ET_GetEvaluate(int taskId, MedicineBaseModelBody medicineBaseModelBody) {
        super(taskId, medicineBaseModelBody);
    }
}
