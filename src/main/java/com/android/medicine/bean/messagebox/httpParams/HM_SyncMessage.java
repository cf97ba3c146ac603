/*
 * Request parameters for syncing messages: a token and the last timestamp, kept as a String, both
 * set by the only constructor.
 */
package com.android.medicine.bean.messagebox.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SyncMessage extends HttpParamsModel {

    public HM_SyncMessage(String token, String lastTimestamp) {
        this.token = token;
        this.lastTimestamp = lastTimestamp;
    }

    public String token;
    /**
     * 最后消息时间戳
     */
    public String lastTimestamp;

}
