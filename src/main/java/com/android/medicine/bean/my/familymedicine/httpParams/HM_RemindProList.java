/*
 * Pairs the user token with a medicine name, set together through the single two-argument
 * constructor; neither value is checked for null or empty.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_RemindProList extends HttpParamsModel {
    public String token;        // 用户Token
    public String proName;        // 药品名

    public HM_RemindProList(String token, String proName) {
        super();
        this.token = token;
        this.proName = proName;
    }
}
