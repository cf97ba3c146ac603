/*
 * Paged request parameters for a circle's post cards: circle id, sort type, page and page size,
 * with no token.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子详情－卡片
 */
public class HM_CircleDetail_Posts extends HttpParamsModel {
    /**
     * teamId : 模板id
     * sortType : 1
     * page : 0
     * pageSize : 10
     */

    public String teamId;
    public int sortType;
    public int page;
    public int pageSize;

    /**
     * Paging values are stored without validation.
     */
    public HM_CircleDetail_Posts(String teamId, int sortType, int page, int pageSize) {
        this.teamId = teamId;
        this.sortType = sortType;
        this.page = page;
        this.pageSize = pageSize;
    }

}
