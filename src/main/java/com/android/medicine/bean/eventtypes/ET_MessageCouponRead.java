/*
 * Event wrapping the response of a coupon-message read request under one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 优惠券消息盒子
 * */
public class ET_MessageCouponRead extends ET_Base {


    /**
     * Chosen at random when the class loads.
     */
    public static final int TASKID_MESSAGECOUPONREAD = UUID.randomUUID().hashCode();

    public ET_MessageCouponRead(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
