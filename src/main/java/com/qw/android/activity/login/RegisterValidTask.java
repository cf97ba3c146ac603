package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.AccountManager;

/**
 * Asks whether the mobile may still register (/mbr/registerValid): LoginHandler 3 when it may
 * (its member cards are looked up next), 1 when it is registered (the log-in dialog opens), LOGIN_NO_ANSWER.
 */
public class RegisterValidTask implements Runnable {
	private final UpgradeActivity activity;

	public RegisterValidTask(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.registerValidUrl,
				ApiRequest.json("mobile", AccountManager.getInstance().getMobile(), "type", 1));
		activity.loginHandler.obtainMessage(answer == null ? LoginTask.LOGIN_NO_ANSWER : ApiRequest.isOk(answer)
				? LoginHandler.VALID : LoginHandler.REGISTERED, ApiRequest.message(answer)).sendToTarget();
	}
}
