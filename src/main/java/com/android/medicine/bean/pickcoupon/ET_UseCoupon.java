/*
 * Event that carries a model body for coupon list, order and selection requests. The eight task
 * ids say which call the body belongs to, such as merchant coupons for the coupon center or the
 * user's own coupons. The ids are random UUID hashes fixed per process run, so compare only
 * against these constants.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 使用优惠券
 */

public class ET_UseCoupon extends ET_Base {

    /** 获取商家优惠券--领券中心 */
    public static final int TASKID_GETCOUPON = UUID.randomUUID().hashCode();
    /** 获取领取优惠券--我的优惠券 */
    public static final int TASKID_GETMYCOUPON = UUID.randomUUID().hashCode();
    /** 关闭我的优惠券 */
    public static final int TASKID_CLOSEMYCOUPON = UUID.randomUUID().hashCode();
    /** 获取优惠卷商家--主动券可用药店列表 */
    public static final int TASKID_GETCOUPON_PICk = UUID.randomUUID().hashCode();
    /** 获取领取优惠券信息PASS_2.0--用券省钱 */
    public static final int TASKID_GETCOUPON_PRODUCT = UUID.randomUUID().hashCode();
    /** 获取优惠卷商家信息PASS_2.0--主动券可用药店列表 */
    public static final int TASKID_GETCOUPON_PICk_PRODUCT = UUID.randomUUID().hashCode();
    /** 优惠券下单 */
    public static final int TASKID_USECOUPON = UUID.randomUUID().hashCode();
    /** 医护点评优惠券选择 */
    public static final int TASKID_COUPONORDERCHECK = UUID.randomUUID().hashCode();

    /**
     * Passes both values straight to ET_Base without checking that taskId is one of the constants
     * above.
     */
    public ET_UseCoupon(int taskId, MedicineBaseModelBody medicineBaseModelBody) {
        super(taskId, medicineBaseModelBody);
    }
}
