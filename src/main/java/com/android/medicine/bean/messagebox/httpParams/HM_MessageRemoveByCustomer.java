/*
 * Request parameters for removing one message by its long id; with the empty constructor messageId
 * stays 0.
 */
package com.android.medicine.bean.messagebox.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_MessageRemoveByCustomer extends HttpParamsModel {

    public HM_MessageRemoveByCustomer() {
    }

    public HM_MessageRemoveByCustomer(long messageId) {
        this.messageId = messageId;
    }

    public long messageId;

}
