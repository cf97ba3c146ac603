/*
 * Request parameters holding a token and an int consultId; the empty constructor leaves token null
 * and consultId 0 until the public fields are set.
 */
package com.android.medicine.bean.messagebox.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_NoticeRemoveByCustomer extends HttpParamsModel {

    public HM_NoticeRemoveByCustomer() {
    }

    public HM_NoticeRemoveByCustomer(String token, int consultId) {
        this.token = token;
        this.consultId = consultId;
    }

    public String token;
    public int consultId;

}
