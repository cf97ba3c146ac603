/*
 * Request parameters for the circle square: a token and a group id string, stored as passed.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子广场
 */
public class HM_CircleSquare extends HttpParamsModel {


    /**
     * token : 1111
     * groupId : 4
     */

    public String token;
    public String groupId;

    public HM_CircleSquare(String token, String groupId) {
        this.token = token;
        this.groupId = groupId;
    }
}
