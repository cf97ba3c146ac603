/*
 * Request parameters for the current user's followed experts, identified only by the token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 我关注的专家列表
 */
public class HM_MyAttnExpertList extends HttpParamsModel {
    /**
     * token : 1111
     */

    public String token;

    public HM_MyAttnExpertList(String token) {
        this.token = token;
    }
}
