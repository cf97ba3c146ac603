/*
 * Request parameters for applying to become a circle owner: the circle id, the token and the
 * applicant's reason, stored exactly as the constructor receives them.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 申请群主入参：
 */
public class HM_ApplyMasterInfo extends HttpParamsModel {

    /**
     * teamId : 模板id
     * token : hahaha
     * applyReson : 哈哈哈
     */

    public String teamId;
    public String token;
    public String applyReson;

    public HM_ApplyMasterInfo(String teamId, String token, String applyReson) {
        this.teamId = teamId;
        this.token = token;
        this.applyReson = applyReson;
    }

}
