/*
 * Paged request parameters for a post's detail and replies, with a device code string.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_PostsDetail extends HttpParamsModel {
    public String token;
    public String postId;
    public int page;
    public int pageSize;
    public String deviceCode;// 1-安卓手机 2-苹果手机 3-其它手机
    /**
     * Not a constructor argument, so it stays true unless a caller changes it.
     */
    public boolean showLink=true;

    public HM_PostsDetail(String token, String postId, String deviceCode, int page, int pageSize) {
        this.token = token;
        this.postId = postId;
        this.deviceCode = deviceCode;
        this.page = page;
        this.pageSize = pageSize;
    }
}
