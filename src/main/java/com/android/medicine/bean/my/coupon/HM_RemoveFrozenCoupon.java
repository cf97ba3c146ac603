/*
 * Request parameters naming one owned coupon id plus a token. Unlike the coupon comment request,
 * the id comes before the token in the constructor.
 */
package com.android.medicine.bean.my.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_RemoveFrozenCoupon extends HttpParamsModel {
    /**
     * 用户所自有优惠券id
     */
    public String myCouponId;
    /**
     * token
     */
    public String token;

    public HM_RemoveFrozenCoupon(String myCouponId, String token) {
        this.myCouponId = myCouponId;
        this.token = token;
    }
}
