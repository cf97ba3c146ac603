/*
 * Request parameters naming one message by long id; the empty constructor leaves messageId at zero
 * until assigned.
 */
package com.android.medicine.bean.messagebox.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_MessageCouponRead extends HttpParamsModel {

    public HM_MessageCouponRead() {
    }

    public HM_MessageCouponRead(long messageId) {
        this.messageId = messageId;
    }

    public long messageId;

}
