/*
 * Parameters for a paged product search filtered by city, keyword and class id. sort, page and
 * pageSize are plain ints passed through unchecked.
 */
package com.android.medicine.bean.platformclassify;

import com.android.devModel.HttpParamsModel;

public class HM_PlateformSearchPro extends HttpParamsModel {

    public String city;
    public String keyword;
    public String classId;
    public int sort;
    public int page;
    public int pageSize;

    public HM_PlateformSearchPro(String city, String keyword, String classId, int sort, int page, int pageSize) {
        this.city = city;
        this.keyword = keyword;
        this.classId = classId;
        this.sort = sort;
        this.page = page;
        this.pageSize = pageSize;
    }
}
