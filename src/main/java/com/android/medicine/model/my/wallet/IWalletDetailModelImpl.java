/*
 * Wallet-detail model that P_WalletDetail creates and calls.
 */
package com.android.medicine.model.my.wallet;

/**
 * 数据处理
 */
public class IWalletDetailModelImpl implements IWalletDetailModel {
    @Override
    public void displayWalletDetails() {
    }
}
