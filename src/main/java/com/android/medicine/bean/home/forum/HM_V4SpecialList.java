/*
 * Request parameters pairing a session token with the group ID of a special zone, both set by the
 * constructor.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_V4SpecialList extends HttpParamsModel {
    public String token;//令牌
    public String teamId;//专区的群id

    public HM_V4SpecialList(String token, String teamId) {
        this.token = token;
        this.teamId = teamId;
    }
}
