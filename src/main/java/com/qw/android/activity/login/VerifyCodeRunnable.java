/*
 * Posts the stored phone and the code typed into verificationCodeEdit to the recovery check
 * address. The result reaches the password screen only as a countdownHandler message.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import bo.AccountManager;

/** Checks the recovery code (/mbr/validFindPwdVerifyCode): CountdownHandler 4, 10 wrong, 11 no answer. */
public class VerifyCodeRunnable implements Runnable {
	private final SetNewPasswordActivity activity;

	public VerifyCodeRunnable(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// SendCodeRunnable uses the same FAILED and NO_ANSWER codes, so a refused check and a
		// refused send arrive with the same what value.
		ApiRequest.send(activity.countdownHandler, activity.validateCodeUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getPhone(), "validCode", activity.verificationCodeEdit.getText().toString()),
				CountdownHandler.CODE_RIGHT, CountdownHandler.FAILED, CountdownHandler.NO_ANSWER);
	}
}
