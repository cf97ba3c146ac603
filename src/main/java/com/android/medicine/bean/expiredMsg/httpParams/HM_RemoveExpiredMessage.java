/*
 * Groups a token and a long consultId as public fields, both assigned by the only constructor and
 * open to later change.
 */
package com.android.medicine.bean.expiredMsg.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * @ClassName: HM_RemoveExpiredMessage
 * @Description: 删除单个过期消息
 */

public class HM_RemoveExpiredMessage extends HttpParamsModel {

    public String token;
    public long consultId;

    public HM_RemoveExpiredMessage(String token, long consultId) {
        this.token = token;
        this.consultId = consultId;
    }

}
