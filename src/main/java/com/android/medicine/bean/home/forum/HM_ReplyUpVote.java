/*
 * Request parameters for upvoting a reply: token, reply author id, post title, device code, post
 * id and reply id.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 回复点赞入参：
 */
public class HM_ReplyUpVote extends HttpParamsModel {
    /**
     * replyUserId : 1
     * postTitle : 1
     * deviceCode : 1
     * replyId : 1
     * postId : 1
     * token : 秘钥
     */

    public String replyUserId;
    public String postTitle;
    public String deviceCode;
    public String replyId;
    public String postId;
    public String token;

    /**
     * The arguments end with postId then replyId, the reverse of the field order; both are String,
     * so swapping them compiles without error.
     */
    public HM_ReplyUpVote(String token, String replyUserId, String postTitle, String deviceCode, String postId, String replyId) {
        this.token = token;
        this.replyUserId = replyUserId;
        this.postTitle = postTitle;
        this.deviceCode = deviceCode;
        this.postId = postId;
        this.replyId = replyId;
    }
}
