package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import bo.AccountManager;

/** Sends a verification code to the member's mobile (/mbr/sendVerifyCode): LoginHandler 4, 6 refused, 5 no answer. */
public class UpgradeSendCodeTask implements Runnable {
	private final UpgradeActivity activity;

	public UpgradeSendCodeTask(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.loginHandler, activity.sendCodeUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getMobile(), "type", 1), LoginHandler.CODE_SENT, LoginTask.LOGIN_FAIL,
				LoginTask.LOGIN_NO_ANSWER);
	}
}
