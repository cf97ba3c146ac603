/*
 * Holds the user token, a products JSON string and the payable total for a cart check, and the
 * constructor stores all three unchanged.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_ShoppingCardCheck extends HttpParamsModel {

    public String token;
    public String productsJson;
    public double payableAccounts;


    public HM_ShoppingCardCheck(String token, String productsJson, double payableAccounts) {
        super();
        this.token = token;
        this.productsJson = productsJson;
        this.payableAccounts = payableAccounts;
    }
}
