package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import bo.AccountManager;

/** Sends the recovery code to the account's phone (/mbr/sendFindPwdVerifyCode): CountdownHandler 3, 10 refused, 11 no answer. */
public class SendCodeRunnable implements Runnable {
	final SetNewPasswordActivity activity;

	public SendCodeRunnable(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.countdownHandler, activity.sendCodeUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getPhone()), CountdownHandler.CODE_SENT, CountdownHandler.FAILED,
				CountdownHandler.NO_ANSWER);
	}
}
