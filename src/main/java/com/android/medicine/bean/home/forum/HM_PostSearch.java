/*
 * Paged request parameters for searching posts by a key string, with page and page size.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_PostSearch extends HttpParamsModel {

    /**
     * key : 标题
     * page : 0
     * pageSize : 10
     */

    public String key;
    public int page;
    public int pageSize;


    public HM_PostSearch(String key, int page, int pageSize) {
        this.key = key;
        this.page = page;
        this.pageSize = pageSize;
    }
}
