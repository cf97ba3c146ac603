package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.my.ModifyMobileActivity;

/** Sends a verification code to the new mobile (/mbr/sendVerifyCode, type 3): CheckMobileHandler 2, or 3 with the message. */
public class SendCodeTask implements Runnable {
	private final CheckMobileActivity activity;

	public SendCodeTask(CheckMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler, activity.sendCodeUrl, ApiRequest.json("mobile", ModifyMobileActivity.mobileNumber,
				"type", 3), CheckMobileHandler.SENT, CheckMobileHandler.SEND_FAILED);
	}
}
