/*
 * Holds a keyword search request: the keyword, an int type and the paging values currPage and
 * pageSize, all set by the one constructor.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_GetSearchKeywords extends HttpParamsModel {

    public String keyword;

    public int type;

    public int currPage;

    public int pageSize;

    public HM_GetSearchKeywords(String keyword, int type, int currPage, int pageSize) {
        this.keyword = keyword;
        this.type = type;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
