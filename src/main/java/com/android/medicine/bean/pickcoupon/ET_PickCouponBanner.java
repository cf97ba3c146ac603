/*
 * Event type that carries a model body for the coupon banner request. Its task id is drawn from a
 * random UUID hash once, when the class loads.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PickCouponBanner extends ET_Base{

    public static final int TASKID_PICKCOUPONBANNERS = UUID.randomUUID().hashCode();

    public ET_PickCouponBanner(int taskId, MedicineBaseModelBody medicineBaseModelBody) {
        super(taskId, medicineBaseModelBody);
    }
}
