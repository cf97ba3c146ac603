/*
 * Request parameters for the follow-circle call: the circle id, the isAttentionTeam int flag and
 * the token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 关注圈子入参：
 */
public class HM_AttentionTeam extends HttpParamsModel {


    /**
     * teamId : 模板id
     * isAttentionTeam : 1
     * token : 1111
     */

    public String teamId;
    public int isAttentionTeam;
    public String token;

    /**
     * Stores the arguments unchanged; the flag's meaning is left to the caller and the server.
     */
    public HM_AttentionTeam(String teamId, int isAttentionTeam, String token) {
        this.teamId = teamId;
        this.isAttentionTeam = isAttentionTeam;
        this.token = token;
    }

}
