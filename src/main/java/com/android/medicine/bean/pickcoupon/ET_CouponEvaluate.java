/*
 * Defines an event type that forwards a task id and a response body to ET_Base.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CouponEvaluate extends ET_Base {

    /**
     * Set once at class load from a random UUID's hash, so the value differs on each run.
     */
    public static final int TASKID_COUPONEVALUATE = UUID.randomUUID().hashCode();

    public ET_CouponEvaluate(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
