/*
 * Worker-thread check of whether the registration screen's number may register. The answer is
 * posted to the activity's RegisterHandler.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.AccountManager;

/** Asks whether the mobile may register (/mbr/registerValid): RegisterHandler 5 when it may, 0 refused, 4 no answer. */
public class RegisterRunnable implements Runnable {
	private final RegisterActivity activity;

	public RegisterRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.registerValidUrl,
				ApiRequest.json("mobile", AccountManager.getInstance().getPhone(), "type", 1));
		// An OK answer means the number is still free.
		if (ApiRequest.isOk(answer)) {
			activity.handler.sendEmptyMessage(RegisterHandler.VALID);
		} else {
			// A null answer becomes NO_ANSWER (4) and any other answer REFUSED (0); both carry
			// ApiRequest.message.
			activity.handler.obtainMessage(answer == null ? RegisterHandler.NO_ANSWER : RegisterHandler.REFUSED,
					ApiRequest.message(answer)).sendToTarget();
		}
	}
}
