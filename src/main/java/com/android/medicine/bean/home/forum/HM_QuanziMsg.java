package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子消息
 */
public class HM_QuanziMsg extends HttpParamsModel {
    /**
     * 1未读信息，2 已读信息，3 帖子信息，4 系统信息，5 专家审核信息，6 申诉信息
     */
    public String msgClass;
    /**
     * token : hahaha
     */

    public String token;

    /**
     * msgClass is a string code from the list above, e.g. "1" for unread.
     */
    public HM_QuanziMsg(String token, String msgClass) {
        this.token = token;
        this.msgClass = msgClass;
    }
}
