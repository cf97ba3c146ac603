/*
 * Request parameters holding a session token and an orderId.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;

//我的钱包
public class HM_MyWallet extends HttpParamsModel {

    public String token;
    public String orderId;


    /**
     * The no-argument constructor leaves token and orderId null, for callers to set directly.
     */
    public HM_MyWallet() {
    }

    public HM_MyWallet(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }


}
