/*
 * Request parameters holding a token; the no-argument constructor leaves it null for callers to
 * assign directly.
 */
package com.android.medicine.bean.messagebox.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_GetLatestMessageCoupon extends HttpParamsModel {

    public HM_GetLatestMessageCoupon() {
    }

    public HM_GetLatestMessageCoupon(String token) {
        this.token = token;
    }

    public String token;

}
