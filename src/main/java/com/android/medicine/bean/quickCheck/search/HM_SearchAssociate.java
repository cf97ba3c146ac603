/*
 * Holds search parameters for several request shapes. Each constructor fills only its own subset
 * of fields, leaving the other strings null and the other ints zero.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_SearchAssociate extends HttpParamsModel {

    public String keyword; //搜索关键字

    public String cityName; //城市名

    public String key;

    public String branchId;

    public int currPage;

    public int pageSize;

    public String city;//当前城市

    /**
     * Sets only city, so keyword, cityName, key and branchId stay null and paging stays zero.
     */
    public HM_SearchAssociate(String city) {
        this.city = city;
    }

    /**
     * 请求联想词搜索数据
     */
    public HM_SearchAssociate(String keyword, String cityName) {
        this.keyword = keyword;
        this.cityName = cityName;
    }

    public HM_SearchAssociate(String keyword, String cityName, int currPage, int pageSize) {
        this.keyword = keyword;
        this.cityName = cityName;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    /**
     * 按门店搜索
     */
    public HM_SearchAssociate(int currPage, int pageSize, String key, String branchId) {
        this.key = key;
        this.branchId = branchId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
