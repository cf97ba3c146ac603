/*
 * Paged request parameters for the user's own replies, with the same shape as HM_MyPostList.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 我的回复
 */
public class HM_MyReplyList extends HttpParamsModel {
    /**
     * token : asdf
     * page : 0
     * pageSize : 10
     */

    public String token;
    public int page;
    public int pageSize;

    public HM_MyReplyList(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }
}
