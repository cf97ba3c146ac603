/*
 * Holds a keyword search request with province and city. The one-argument constructor sets only
 * city, leaving keyword and province null.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_SearchKeyword extends HttpParamsModel {

    public String keyword;
    public String province;
    public String city;

    public HM_SearchKeyword(String keyword, String province, String city) {
        this.keyword = keyword;
        this.province = province;
        this.city = city;
    }

    public HM_SearchKeyword(String city) {
        this.city = city;
    }
}
