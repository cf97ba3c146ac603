package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import bo.AccountManager;

/** Sends the verification code to the mobile being registered or upgraded (/mbr/sendVerifyCode): VerifyHandler 12, or 13. */
public class VerifySendCodeTask implements Runnable {
	private final VerifyMobileActivity activity;

	public VerifySendCodeTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler, activity.sendCodeUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getMobile(), "type", 1), VerifyHandler.CODE_SENT, VerifyHandler.CODE_FAILED);
	}
}
