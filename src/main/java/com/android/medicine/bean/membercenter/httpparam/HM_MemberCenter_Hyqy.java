/*
 * Request parameters carrying a token and an int type, both public fields filled in by the only
 * constructor.
 */
package com.android.medicine.bean.membercenter.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_MemberCenter_Hyqy extends HttpParamsModel {

    public String token;
    public int type;

    public HM_MemberCenter_Hyqy(String token, int type) {
        this.token = token;
        this.type = type;
    }

}
