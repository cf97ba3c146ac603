/*
 * Request parameters carrying a session token and the text of a complaint, both set once by the
 * constructor.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_SilentAppeal extends HttpParamsModel {
    public String token;//令牌
    public String content;//内容   吐槽内容

    public HM_SilentAppeal(String token, String content) {
        this.token = token;
        this.content = content;
    }
}
