/*
 * Request parameters for order messages: a token, a message id and an integer view value, held in
 * public fields that the getters and setters also expose. Each constructor fills a different
 * subset of these fields, and any field it skips stays null or zero.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.devModel.HttpParamsModel;

public class HM_Order extends HttpParamsModel {
    public String token;
    public long messageId;
    public int view;

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public HM_Order() {

    }
    public HM_Order(String token) {
        this.token = token;
    }

    /**
     * Leaves token null and view at 0.
     */
    public HM_Order(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Leaves messageId at 0.
     */
    public HM_Order(String token, int view) {
        this.token = token;
        this.view = view;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
