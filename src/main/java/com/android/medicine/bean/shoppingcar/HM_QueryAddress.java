/*
 * Pairs the user token with one address id, both stored unchanged, to look up a single address.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_QueryAddress extends HttpParamsModel {
    public String token;// 用户令牌
    public String id;// 地址ID

    public HM_QueryAddress(String token, String id) {
        super();
        this.token = token;
        this.id = id;
    }

}
