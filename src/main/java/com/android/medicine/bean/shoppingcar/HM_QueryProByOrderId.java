/*
 * Pairs the user token with an order id so that the products belonging to that order can be
 * queried.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProByOrderId extends HttpParamsModel {

    public String token;
    public String orderId;

    public HM_QueryProByOrderId(String token, String orderId) {
        super();
        this.token = token;
        this.orderId = orderId;
    }

}
