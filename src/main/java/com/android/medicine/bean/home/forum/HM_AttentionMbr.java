/*
 * Request parameters for following a user: the target id, the token and a business-type int.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 关注用户入参：
 */
public class HM_AttentionMbr extends HttpParamsModel {

    /**
     * objId : 关注用户id
     * token : 用户认证token
     * reqBizType : 1
     */

    public String objId;
    /**
     * Sent as an int; the class notes give 1 as the example.
     */
    public int reqBizType;
    public String token;

    public HM_AttentionMbr(String objId, int reqBizType,String token) {
        this.objId = objId;
        this.reqBizType = reqBizType;
        this.token = token;
    }
}
