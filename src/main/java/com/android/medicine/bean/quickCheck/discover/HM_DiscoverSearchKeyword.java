/*
 * Request parameters for keyword search, with optional paging fields.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.devModel.HttpParamsModel;

/**
 * 搜索接口参数
 * keyword //搜索关键字
 */
public class HM_DiscoverSearchKeyword extends HttpParamsModel {
    public String keyword;
    public int currPage;
    public int pageSize;

    /**
     * Leaves currPage and pageSize at 0, the int default, so callers that want paging must use the
     * three-argument constructor.
     */
    public HM_DiscoverSearchKeyword(String keyword){
        this.keyword = keyword;
    }

    public HM_DiscoverSearchKeyword(String keyword, int currPage, int pageSize) {
        this.keyword = keyword;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
