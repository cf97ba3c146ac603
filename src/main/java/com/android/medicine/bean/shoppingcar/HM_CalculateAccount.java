/*
 * Holds the user token and a products JSON string for an account calculation, with channel preset
 * to 1 to mark the Android client.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_CalculateAccount extends HttpParamsModel {

    public String token;
    public String productsJson;
    // 1代表android端
    public int channel = 1;

    public HM_CalculateAccount(String token, String productsJson) {
        super();
        this.token = token;
        this.productsJson = productsJson;
    }
}
