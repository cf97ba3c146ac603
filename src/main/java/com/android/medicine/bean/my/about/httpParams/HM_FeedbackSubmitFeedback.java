/*
 * Request parameters for submitting feedback: token, content text, integer source and type codes,
 * and a contact string, all in public fields.
 */
package com.android.medicine.bean.my.about.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_FeedbackSubmitFeedback extends HttpParamsModel {
    /**
     * 登录Token
     */
    public String token;
    /**
     * 内容
     */
    public String content;
    /**
     * 来源 1Android 2iPhone
     */
    public int source;
    /**
     * 库房 0 用药助手1 诊疗室
     */
    public int type;
    /**
     * 联系方式
     */
    public String contact;

    /**
     * Leaves the strings null and both codes at 0. For type, 0 is a listed value; for source it is
     * not one of the listed codes.
     */
    public HM_FeedbackSubmitFeedback() {
    }

    public HM_FeedbackSubmitFeedback(String token, String content, int source, int type, String contact) {
        this.token = token;
        this.content = content;
        this.source = source;
        this.type = type;
        this.contact = contact;
    }
}
