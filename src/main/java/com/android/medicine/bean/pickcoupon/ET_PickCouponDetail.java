/*
 * Event for the coupon-detail screen's requests. One class carries the body for fetching detail,
 * for the chronic-user checks, and for picking an offline or online coupon, and the task id tells
 * which one it is. Each id is a random UUID hash fixed when the class loads, so the two chronic
 * ids are unrelated values.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 领券详情
 */

public class ET_PickCouponDetail extends ET_Base {

    public ET_PickCouponDetail(int taskId, MedicineBaseModelBody medicineBaseModelBody) {
        super(taskId, medicineBaseModelBody);
    }

    /** 获取优惠券详情 */
    public static final int TASKID_COUPONGETDETAILE = UUID.randomUUID().hashCode();
    /** isChronicUser 是否慢病用户友好弹窗 */
    public static final int TASKID_ISCHRONICDISEASEUSER = UUID.randomUUID().hashCode();
    /** isChronicUser 是否慢病用户友好弹窗 */
    public static final int TASKID_ISCHRONICDISEASEUSER_DETAIL = UUID.randomUUID().hashCode();
    /** 领取某张优惠卷 */
    public static final int TASKID_COUPONPICK = UUID.randomUUID().hashCode();
    /** 领取某张线上优惠卷 */
    public static final int TASKID_COUPONGETONLINECOUPON = UUID.randomUUID().hashCode();
}
