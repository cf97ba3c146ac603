package com.android.medicine.bean.my.commend.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_IsShareSucess extends HttpParamsModel {

    /**
     * token
     */
    public String token;
    /**
     * 分享的位置
     * 1：朋友圈
     * 2：微信好友
     * 3：QQ空间
     * 4：QQ好友
     * 5：新浪微博
     * 6：短信
     * 7：二维码
     */
    public int place;

    /**
     * place takes the codes 1–7 listed on the field. Any other value is sent unchanged.
     */
    public HM_IsShareSucess(String token, int place) {
        this.token = token;
        this.place = place;
    }
}
