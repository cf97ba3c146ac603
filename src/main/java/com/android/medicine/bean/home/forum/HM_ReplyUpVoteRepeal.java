/*
 * Request parameters for cancelling a reply upvote, with the same six fields as HM_ReplyUpVote so
 * the cancel can repeat the upvote's values.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 回复点赞入参：取消点赞
 */
public class HM_ReplyUpVoteRepeal extends HttpParamsModel {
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
     * Same argument order as HM_ReplyUpVote: postId comes before replyId, the reverse of the field
     * order.
     */
    public HM_ReplyUpVoteRepeal(String token, String replyUserId, String postTitle, String deviceCode, String postId, String replyId) {
        this.token = token;
        this.replyUserId = replyUserId;
        this.postTitle = postTitle;
        this.deviceCode = deviceCode;
        this.postId = postId;
        this.replyId = replyId;
    }
}
