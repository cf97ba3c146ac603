/*
 * Starts the wallet home requests. Each result comes back later as an event that P_WalletHome
 * handles, not as a return value.
 */
package com.android.medicine.model.my.wallet;

import com.android.medicine.api.API_My;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.my.wallet.BN_WalletBody;
import com.android.medicine.bean.my.wallet.BN_WalletDepositRuleBody;
import com.android.medicine.utils.HttpUrl;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;

/**
 * 钱包数据统一处理层
 */
public class IWalletModelImpl implements IWalletModel {
    @Override
    public void getWalletInfo(String token) {
        // The event is built with an empty body and handed to the HTTP task. The response later
        // arrives in P_WalletHome as an ET_WalletHome event.
        ET_WalletHome walletHome = new ET_WalletHome(ET_WalletHome.TASKID_WALLET_INFO, new BN_WalletBody());
        API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
                HttpUrl.QUERY_WALLET_INFO, new HM_Token(token), walletHome));
    }

    @Override
    public void getServiceTel() {
        // The result is delivered as an ET_GetServiceTel event, which P_WalletHome filters by its
        // task id.
        API_My.getServiceTel(null);
    }

    @Override
    public void getDepositRules() {
        ET_Wallet_DepositRule depositRule = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_DEPOSIT_CARDRULES, new BN_WalletDepositRuleBody());
        // No parameters are sent here, unlike the wallet info request, which sends the token.
        API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
                HttpUrl.QUERY_DEPOSIT_RULE, null , depositRule));
    }
}
