/*
 * Request parameters pairing a session token with an openId; both values are stored exactly as
 * passed, without any transformation.
 */
package com.android.medicine.bean.my.set;

import com.android.devModel.HttpParamsModel;

public class HM_BindQQ extends HttpParamsModel {

    public String token;
    public String openId;

    public HM_BindQQ(String token,String openId){
        this.token = token;
        this.openId = openId;
    }
}
