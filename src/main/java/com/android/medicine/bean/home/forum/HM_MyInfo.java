/*
 * Request parameters for the current user's own profile: token, member id and a flag that asks for
 * a token change.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 自己的信息－－－－我的
 */
public class HM_MyInfo extends HttpParamsModel {


    /**
     * 1表示需要修改token
     */
    public String tokenFlag;

    /**
     * token : 1111
     * mbrId : 4
     */
    public String token;
    public String mbrId;

    /**
     * Takes tokenFlag last, although the field is declared first.
     */
    public HM_MyInfo(String token, String mbrId,String tokenFlag) {


        this.token = token;
        this.mbrId = mbrId;
        this.tokenFlag = tokenFlag;
    }
}
