/*
 * Request parameters for pinning a post: a token, the post to pin and the previously pinned post
 * to unpin, all strings.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_TopPost extends HttpParamsModel {
    public String token;//令牌
    public String postId;//置顶的帖子
    public String cancelPostId;//取消原置顶的帖子

    public HM_TopPost(String token, String postId, String cancelPostId) {
        this.token = token;
        this.postId = postId;
        this.cancelPostId = cancelPostId;
    }
}
