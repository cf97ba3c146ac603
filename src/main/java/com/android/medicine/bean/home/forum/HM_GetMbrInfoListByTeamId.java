/*
 * Request parameters keyed by circle id, plus the token, stored as passed.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 我关注（专家）
 */
public class HM_GetMbrInfoListByTeamId extends HttpParamsModel {

    /**
     * teamId : 2
     * token : hahaha
     */

    public String teamId;
    public String token;

    public HM_GetMbrInfoListByTeamId(String teamId, String token) {
        this.teamId = teamId;
        this.token = token;
    }

}
