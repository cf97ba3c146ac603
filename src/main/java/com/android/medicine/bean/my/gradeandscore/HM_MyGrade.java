/*
 * Carries the token and optional paging for a grade request.
 */
package com.android.medicine.bean.my.gradeandscore;

import com.android.devModel.HttpParamsModel;

// 我的等级
public class HM_MyGrade extends HttpParamsModel {

    public String token;// 	用户token token
    public int page;// 	  分页页码 page
    public int pageSize;// 每页显示条数 pageSize

    public HM_MyGrade(String token, int page, int pageSize) {
        super();
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Token-only form leaves page and pageSize at 0 instead of requiring paging values.
     */
    public HM_MyGrade(String token) {
        super();
        this.token = token;
    }
}
