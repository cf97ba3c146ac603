/*
 * Posts the mobile and password from AccountManager, together with the cards ticked on the screen,
 * then reports the result through the screen's handler.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import bo.AccountManager;

/** Upgrades the chosen member cards to an account with the new password (/mbr/upgradeRegister): RegisterHandler 5, or 8. */
public class UpgradeTask implements Runnable {
	private final UpgradeRegisterActivity activity;

	public UpgradeTask(UpgradeRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AccountManager account = AccountManager.getInstance();
		// The card numbers come from the same selectedCardNos call that SureClickListener uses to
		// list them, wrapped in a JSONArray.
		JSONObject answer = ApiRequest.post(activity.upgradeUrl, ApiRequest.json("mobile", account.getMobile(), "password",
				account.getPassword(), "cardNos", new JSONArray(QueryCardsRunnable.selectedCardNos(activity.memberCards))));
		if (ApiRequest.isOk(answer)) {
			// On success the passport id taken from the answer is stored in AccountManager before
			// UPGRADED is sent.
			account.setPassportId(LoginTask.passportOf(answer));
			activity.handler.sendEmptyMessage(RegisterHandler.UPGRADED);
		} else {
			activity.handler.obtainMessage(RegisterHandler.UPGRADE_FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
