/*
 * Request parameters for an expert's or circle owner's profile opened from an avatar: the token
 * plus the expert id.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * //（专家和圈主头像点进去的实体类）
 */
public class HM_GetExportInfo extends HttpParamsModel {
    /**
     * token :
     * expertId : 6
     */

    public String token;
    public String expertId;

    public HM_GetExportInfo(String token, String expertId) {
        this.token = token;
        this.expertId = expertId;
    }
}
