package com.qw.android.activity;

import org.json.JSONObject;

/**
 * Checks at mbr/registerValid that the number has an account before a reset code is sent: a
 * number that may still register has none (4), a registered one gets the code.
 */
public class RegisterValidRunnable implements Runnable {
	private final GetPasswordBackActivity activity;

	public RegisterValidRunnable(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.registerValidUrl,
				ApiRequest.json("mobile", activity.phoneField.getText().toString()));
		if (answer == null) {
			activity.handler3.obtainMessage(10, ApiRequest.NETWORK_FAILED).sendToTarget();
		} else if (ApiRequest.isOk(answer)) {
			activity.handler3.obtainMessage(4, "该手机号尚未注册").sendToTarget();
		} else {
			new SendCodeRunnable(activity).run();
		}
	}
}
