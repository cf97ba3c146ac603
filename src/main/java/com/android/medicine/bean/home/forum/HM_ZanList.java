/*
 * Request parameters for listing the likes on one post or comment, identified by objId, together
 * with a token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_ZanList extends HttpParamsModel {
    public String token;//令牌
    public String objId;//对象ID[帖子（评论）ID]

    public HM_ZanList(String token, String objId) {
        this.token = token;
        this.objId = objId;
    }
}
