/*
 * Defines an event type that forwards a task id and a response body to ET_Base, and offers one
 * static id.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CouponProductSuitable extends ET_Base {

    /**
     * Taken from a random UUID's hash at class load, so the value is not stable between runs.
     */
    public static final int TASKID_COUPONPRODUCTSUITABLE = UUID.randomUUID().hashCode();

    public ET_CouponProductSuitable(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
