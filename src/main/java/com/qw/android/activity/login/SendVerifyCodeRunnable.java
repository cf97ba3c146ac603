/*
 * Posts the phone number held in AccountManager, with type 1, to the registration code address.
 * The outcome reaches the register screen only as a message on its handler.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import bo.AccountManager;

/** Sends the registration code (/mbr/sendVerifyCode): RegisterHandler 1, 0 refused, 4 no answer. */
public class SendVerifyCodeRunnable implements Runnable {
	private final RegisterActivity activity;

	public SendVerifyCodeRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The phone comes from the shared AccountManager rather than from a field on the screen,
		// so it must already be stored before this runs.
		ApiRequest.send(activity.handler, activity.sendVerifyCodeUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getPhone(), "type", 1), RegisterHandler.CODE_SENT, RegisterHandler.REFUSED,
				RegisterHandler.NO_ANSWER);
	}
}
