/*
 * Request parameters for the hot-word lookup, scoped by province and city, with an optional
 * keyword.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.devModel.HttpParamsModel;

/**
 * 搜索热词接口参数
 */
public class HM_SearchHotWord extends HttpParamsModel {

    public String keyword;
    public String province;// 省份
    public String city;// 城市
    public HM_SearchHotWord(String keyword, String province, String city) {
        this.keyword = keyword;
        this.province = province;
        this.city = city;
    }

    /**
     * Leaves keyword null; every other field is set the same way as in the three-argument
     * constructor.
     */
    public HM_SearchHotWord(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
