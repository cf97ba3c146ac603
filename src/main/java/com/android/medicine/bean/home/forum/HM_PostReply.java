/*
 * Request parameters for replying to a post or to a comment, with replyId choosing which one per
 * the field note. The full constructor fills every field; the short one sets only the token, post
 * id, content and reply id.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 回复帖子，评论回复入参：
 */
public class HM_PostReply extends HttpParamsModel {

    /**
     * posterId : 1
     * teamId : 1
     * postId : 1
     * postTitle : 1
     * content : 1
     * replyId:1,
     * token : 秘钥
     */

    public String posterId;
    public String teamId;
    public String postId;
    public String postTitle;
    public String content;
    public String token;
    public String replyId;


    /**
     * Takes the token first, although posterId is declared first.
     */
    public HM_PostReply(String token, String posterId, String teamId, String postId, String postTitle, String content, String replyId) {
        this.token = token;
        this.posterId = posterId;
        this.teamId = teamId;
        this.postId = postId;
        this.postTitle = postTitle;
        this.content = content;
        this.replyId = replyId;//评论 id 0：回复帖子 其他：评论 id
    }

    /**
     * Leaves posterId, teamId and postTitle null.
     */
    public HM_PostReply(String token, String postId, String content, String replyId) {
        this.token = token;
        this.postId = postId;
        this.content = content;
        this.replyId = replyId;
    }
}
