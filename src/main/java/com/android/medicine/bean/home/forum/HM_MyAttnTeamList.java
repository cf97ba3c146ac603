/*
 * Request parameters for the current user's followed circles, identified only by the token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 我关注的圈子
 */
public class HM_MyAttnTeamList extends HttpParamsModel {
    /**
     * token : 1111
     */

    public String token;

    public HM_MyAttnTeamList(String token) {
        this.token = token;
    }
}
