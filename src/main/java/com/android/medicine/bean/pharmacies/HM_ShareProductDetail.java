/*
 * Holds request parameters made of a token, a groupProId and an actCode. Each value is copied from
 * the constructor argument into a public field.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_ShareProductDetail extends HttpParamsModel {
    public String token;
    public String groupProId;
    public String actCode;

    public HM_ShareProductDetail(String token, String groupProId, String actCode) {
        this.token = token;
        this.groupProId = groupProId;
        this.actCode = actCode;
    }
}
