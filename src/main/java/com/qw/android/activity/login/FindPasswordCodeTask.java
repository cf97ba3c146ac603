/*
 * Worker-thread request that sends the recovery code. GetPasswordBackHandler starts it after the
 * number is found registered.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import bo.AccountManager;

/** Sends the password recovery code (/mbr/sendFindPwdVerifyCode): GetPasswordBackHandler 3, or 1 with the message. */
public class FindPasswordCodeTask implements Runnable {
	private final GetPasswordBackActivity activity;

	public FindPasswordCodeTask(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The phone number was stored in AccountManager by NextStepClickListener before the
		// registration check ran.
		ApiRequest.send(activity.handler, activity.findPasswordUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getPhone()), GetPasswordBackHandler.CODE_SENT, GetPasswordBackHandler.FAILED);
	}
}
