/*
 * Paged request parameters for hot posts: token, page and page size.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子详情－热帖
 */
public class HM_GetTeamHotInfo extends HttpParamsModel {
    /**
     * token : hahaha
     * page : 1
     * pageSize : 10
     */

    public String token;
    public int page;
    public int pageSize;

    /**
     * No circle id is sent; the notes give 1 as the sample page, unlike the 0 in other list
     * models.
     */
    public HM_GetTeamHotInfo(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

}
