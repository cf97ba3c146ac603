/*
 * Request parameters for the expert list, carrying only the user token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子详情－专家
 */
public class HM_GetExpertListInfo extends HttpParamsModel {
    public String token;

    public HM_GetExpertListInfo(String token) {
        this.token = token;
    }

}
