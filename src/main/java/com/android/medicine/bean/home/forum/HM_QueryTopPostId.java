/*
 * Request parameter model for querying the top post id; it carries only the token, which is set in
 * the constructor.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 查询置顶帖子id
 *
 */
public class HM_QueryTopPostId extends HttpParamsModel {
    /**
     * token
     */
    public String token;

    public HM_QueryTopPostId(String token) {
        this.token = token;
    }
}
