/*
 * Request parameters for fetching a staff review's base info: the user token and the consultation
 * id, both stored unchecked.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.devModel.HttpParamsModel;

/**
 * 获取医护人员点评基本信息
 */
public class HM_GetOrderBaseComment extends HttpParamsModel {

    public  HM_GetOrderBaseComment(String token, String consultId) {
        this.token = token;
        this.consultId = consultId;
    }

    public String token;
    public String consultId;
}
