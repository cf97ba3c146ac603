/*
 * Requests that the wallet home screen needs from the server.
 */
package com.android.medicine.model.my.wallet;

public interface IWalletModel {
    void getWalletInfo(String token);
    void getServiceTel();
    void getDepositRules();
}
