/*
 * Event that delivers the response of the my-coupon-comment request under one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的优惠劵评论
 * */
public class ET_MyCouponComment extends ET_Base {
    /**
     * Drawn at random when the class loads.
     */
    public static final int TASKID_GETMYCOUPONCOMMENT=UUID.randomUUID().hashCode();

    public ET_MyCouponComment(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
