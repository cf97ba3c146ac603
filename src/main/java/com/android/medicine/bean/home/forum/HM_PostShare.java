/*
 * Request parameters recording a post share: token, channel code and post id.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 分享
 */
public class HM_PostShare extends HttpParamsModel{
    public String token;   //是  用户认证token
    public int channel;    //是  分享渠道(微信0、QQ空间1、微博2)
    public String postId;   //是  帖子id

    /**
     * The channel is an int code from the field note; out-of-range values are stored unchecked.
     */
    public HM_PostShare(String token, int channel, String postId) {
        this.token = token;
        this.channel = channel;
        this.postId = postId;
    }
}
