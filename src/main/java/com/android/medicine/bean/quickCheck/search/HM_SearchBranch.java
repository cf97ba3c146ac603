/*
 * Holds a branch search request made of keyword, province, city and paging. The single constructor
 * takes province before city, with currPage and pageSize last.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_SearchBranch extends HttpParamsModel {
    public String keyword; //关键字

    public int currPage;

    public int pageSize;

    public String province;

    public String city;


    public HM_SearchBranch(String keyword, String province, String city, int currPage, int pageSize) {
        this.keyword = keyword;
        this.province = province;
        this.city = city;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
