/*
 * Request parameters for the category team list: a token plus a type.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 分类入参：
 */
public class HM_AllTeamList extends HttpParamsModel {


    /**
     * token : 1111
     * type:1
     */

    public String token;
    /**
     * No constructor sets this, so it stays 1 unless a caller assigns it.
     */
    public int type=1;

    public HM_AllTeamList(String token) {

        this.token = token;
    }

}
