/*
 * Contract for loading the wallet usage details.
 */
package com.android.medicine.model.my.wallet;

/***
 * 钱包表使用情况
 */
public interface IWalletDetailModel {
    void displayWalletDetails();
}
