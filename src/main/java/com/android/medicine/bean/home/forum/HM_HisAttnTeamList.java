/*
 * Request parameters for another user's followed circles, keyed by that user's id instead of a
 * token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 他关注的圈子
 */
public class HM_HisAttnTeamList extends HttpParamsModel {

    public String userId;

    public HM_HisAttnTeamList(String userId) {
        this.userId = userId;
    }
}
