/*
 * Request parameters for liking a post, naming the token, the poster who receives the like, the
 * post's title and ID, and a device code.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_UpVote extends HttpParamsModel {
    public String  token;     //令牌
    public String  posterId;    //接收点赞用户ID
    public String  postTitle;     //帖子标题
    public String  deviceCode;     //手机设备唯一码MAC
    public String  postId;     //获得点赞的帖子ID

    /**
     * Every argument is a String, so a swapped pair still compiles; keep the order token,
     * posterId, postTitle, deviceCode, postId.
     */
    public HM_UpVote(String token, String posterId, String postTitle, String deviceCode, String postId) {
        this.token = token;
        this.posterId = posterId;
        this.postTitle = postTitle;
        this.deviceCode = deviceCode;
        this.postId = postId;
    }
}
