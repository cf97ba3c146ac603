/*
 * Presenter for the wallet home screen. Its public methods start requests through
 * IWalletModelImpl, and the answers come back as EventBus events. The onEventMainThread overloads
 * then check task ids where needed and pass the data to the view. The wallet body from the latest
 * response is cached for getBody.
 */
package com.android.medicine.presenter.my.wallet;

import com.android.medicine.bean.eventtypes.ET_GetServiceTel;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.wallet.BN_WalletBody;
import com.android.medicine.bean.my.wallet.BN_WalletDepositRuleBody;
import com.android.medicine.model.my.wallet.ET_WalletHome;
import com.android.medicine.model.my.wallet.ET_Wallet_DepositRule;
import com.android.medicine.model.my.wallet.IWalletHomeView;
import com.android.medicine.model.my.wallet.IWalletModel;
import com.android.medicine.model.my.wallet.IWalletModelImpl;
import com.android.medicine.mvp.BasePresenter;

import java.util.List;

/***
 * 钱包首页提示手机号、钱包余额
 */
public class P_WalletHome extends BasePresenter<IWalletHomeView> {
	protected IWalletModel mWalletModel = new IWalletModelImpl();

	protected BN_WalletBody body;

	public P_WalletHome(boolean needEventBus) {
		super(needEventBus);
		// Loads the login data in the constructor so that TOKEN is set before showWallet sends it.
		getUserInfo();
	}

	/**
	 * Returns null until the first ET_WalletHome event has arrived.
	 */
	public BN_WalletBody getBody() {
		return body;
	}

	@Override
	public void showProgress() {
		getView().showProgress();
	}

	public void showWallet(){
		// Sends the static TOKEN, so it reflects the most recent getUserInfo call made by any
		// presenter.
		mWalletModel.getWalletInfo(TOKEN);
	}

	public void displayServiceTel(){
		mWalletModel.getServiceTel();
	}

	public void getDepositRule(){
		mWalletModel.getDepositRules();
	}

	/**
	 * 接收钱包信息
	 * @param walletHome 钱包对象
	 */
	public void onEventMainThread(ET_WalletHome walletHome){
		// The body is cached before the view is updated, so getBody returns the same object the
		// view was given.
		body = (BN_WalletBody) walletHome.httpResponse;
		getView().fetchWalletInfo(body);
	}

    /**
     * 接收请求的客服电话数据
     * @param serviceTelEvent 客服电话对象
     */
	public void onEventMainThread(ET_GetServiceTel serviceTelEvent) {
		// ET_GetServiceTel may be posted for other requests, so only the service phone task is
		// handled here.
		if(serviceTelEvent.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL){
			BN_GetServiceTelBody body = (BN_GetServiceTelBody) serviceTelEvent.httpResponse;
			List<Object> phoneList = body.getList();
			getView().displayWalletServiceTel(phoneList);
		}
	}

	/**
	 * 充值卡说明
	 * @param wallet_depositRule 充值卡信息
     */
	public void onEventMainThread(ET_Wallet_DepositRule wallet_depositRule){
		// All the deposit and payment steps share this event type, so only the card rules response
		// is shown here and the other task ids, such as order submission, are ignored.
		if (wallet_depositRule.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_CARDRULES){
			BN_WalletDepositRuleBody body = (BN_WalletDepositRuleBody) wallet_depositRule.httpResponse;
			getView().displayDepositRule(body.getCardRules());
		}
	}
}
