/*
 * View driven by P_WalletHome, which passes it the wallet info, the service phone list and the
 * deposit card rules from its event handlers.
 */
package com.android.medicine.model.my.wallet;

import com.android.medicine.bean.my.wallet.BN_GroupDepositCardRule;
import com.android.medicine.bean.my.wallet.BN_WalletBody;
import com.android.medicine.mvp.IBaseView;

import java.util.List;

/***
 * 我的钱包界面
 */
public interface IWalletHomeView extends IBaseView{
    void fetchWalletInfo(BN_WalletBody walletInfo);
    void displayWalletServiceTel(List<Object> list);
    void displayDepositRule(List<BN_GroupDepositCardRule> list);
}
