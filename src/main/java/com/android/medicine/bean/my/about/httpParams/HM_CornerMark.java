/*
 * Request parameters made of one public token field, which the only constructor sets.
 */
package com.android.medicine.bean.my.about.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_CornerMark extends HttpParamsModel {

    /**
     * 登录Token
     */
    public String token;

    public HM_CornerMark(String token) {
        this.token = token;
    }
}
