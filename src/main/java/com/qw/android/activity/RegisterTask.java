package com.qw.android.activity;

/** Registers the number (flg) with the password (flg2) and the code (mbr/register): 1 done, 2 refused or no answer. */
public class RegisterTask implements Runnable {
	private final VerifyMobileActivity activity;

	public RegisterTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler6, activity.registerUrl, ApiRequest.json("mobile", activity.flag, "password",
				activity.flag2, "validCode", activity.verificationCodeEdit.getText().toString()), 1, 2);
	}
}
