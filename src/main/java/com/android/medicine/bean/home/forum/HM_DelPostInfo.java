/*
 * Request parameters for deleting a post: token, poster id, post id, circle id and title; the
 * field notes mark the circle id as not required.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 删除帖子入参：
 */
public class HM_DelPostInfo extends HttpParamsModel{
    public String token;//是  用户认证token
    public String poster;// 是  当前用户id
    public String postId;//是  帖子id
    public String teamId;//是  帖子发表模板id,不必传
    public String postTitle;


    public HM_DelPostInfo(String token, String poster, String postId, String teamId, String postTitle) {
        this.token = token;
        this.poster = poster;
        this.postId = postId;
        this.teamId = teamId;
        this.postTitle = postTitle;
    }
}
