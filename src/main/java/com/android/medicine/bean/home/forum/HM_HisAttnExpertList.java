/*
 * Request parameters for another user's followed experts, identified by user id rather than a
 * token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 他关注的专家列表
 */
public class HM_HisAttnExpertList extends HttpParamsModel {

    public String userId;

    public HM_HisAttnExpertList(String userId) {
        this.userId = userId;
    }
}
