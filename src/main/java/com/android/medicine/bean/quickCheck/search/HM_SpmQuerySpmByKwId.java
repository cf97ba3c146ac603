/*
 * Holds a symptom query by keyword id: the id, paging, a user token and an int type, all set by
 * one constructor, with no location fields.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

/**
 * 请求参数: 按关键词id查询症状
 */
public class HM_SpmQuerySpmByKwId extends HttpParamsModel {

    public String kwId;
    public int currPage;
    public int pageSize;
    public String token;
    public int type;


    public HM_SpmQuerySpmByKwId(String kwId, int currPage, int pageSize, String token, int type) {
        this.kwId = kwId;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.token = token;
        this.type = type;
    }
}
