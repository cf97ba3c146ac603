/*
 * Holds just a token as a public field, set by the only constructor; unlike
 * HM_RemoveExpiredMessage, it carries no consultId.
 */
package com.android.medicine.bean.expiredMsg.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * @ClassName: HM_RemoveExpiredMessageList
 * @Description: 批量删除过期消息
 */

public class HM_RemoveExpiredMessageList extends HttpParamsModel {

    public String token;

    public HM_RemoveExpiredMessageList(String token) {
        this.token = token;
    }

}
