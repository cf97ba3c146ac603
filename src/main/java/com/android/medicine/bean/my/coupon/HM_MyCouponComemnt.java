/*
 * Request parameters pairing an order id with a token. Both arguments are strings and the order id
 * comes first, so swapping them still compiles.
 */
package com.android.medicine.bean.my.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_MyCouponComemnt extends HttpParamsModel {
    /**
     * 订单编号
     */
    public String orderId;
    /**
     * token
     */
    public String token;

    public HM_MyCouponComemnt(String orderId, String token) {
        this.orderId = orderId;
        this.token = token;
    }
}
