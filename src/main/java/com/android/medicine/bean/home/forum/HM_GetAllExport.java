/*
 * Request parameters holding only the user token, for the all-experts call.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子详情－专家
 */
public class HM_GetAllExport extends HttpParamsModel {
    /**
     * token : 1111
     */

    public String token;

    public HM_GetAllExport(String token) {
        this.token = token;
    }
}
