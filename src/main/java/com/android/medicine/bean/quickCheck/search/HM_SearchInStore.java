/*
 * Holds store product search parameters. Its four constructors each fill a different subset of
 * fields and leave the rest null or zero.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_SearchInStore extends HttpParamsModel {

    public String keyword; //关键字

    public String cityName;

    public String key;

    public String branchId;

    public int page;

    public int pageSize;

    public String city; //当前城市

    public HM_SearchInStore(String city) {
        this.city = city;
    }

    /**
     * 门店商品搜索
     */
    public HM_SearchInStore(String keyword, String cityName) {
        this.keyword = keyword;
        this.cityName = cityName;
    }

    /*
        currPage 页号
        keyword 关键字
        cityName 城市*/
    public HM_SearchInStore(String keyword, String cityName, int currPage, int pageSize) {
        this.keyword = keyword;
        this.cityName = cityName;
        this.page = currPage;
        this.pageSize = pageSize;
    }

    /**
     * Paging comes first, then key and branchId, while keyword and cityName stay null.
     */
    public HM_SearchInStore(int currPage, int pageSize, String key, String branchId) {
        this.key = key;
        this.branchId = branchId;
        this.page = currPage;
        this.pageSize = pageSize;
    }
}
