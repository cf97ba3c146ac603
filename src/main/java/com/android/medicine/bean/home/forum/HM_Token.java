/*
 * Request parameters holding only a session token, which is set through the constructor.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_Token extends HttpParamsModel {
    public String token;//令牌

    public HM_Token(String token) {
        this.token = token;
    }
}
