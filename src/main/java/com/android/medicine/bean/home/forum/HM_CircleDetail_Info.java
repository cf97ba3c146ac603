/*
 * Request parameters for the circle-detail profile: the circle id and the token, both marked
 * required in the field notes.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子详情－资料
 */
public class HM_CircleDetail_Info extends HttpParamsModel {

    /**
     * teamId : 模板ID(必填)
     * token : hahaha(必填)
     */

    public String teamId;
    public String token;


    public HM_CircleDetail_Info(String teamId, String token) {
        this.teamId = teamId;
        this.token = token;
    }

}
