package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.AccountManager;

/**
 * Asks whether the mobile is registered (/mbr/registerValid answers OK only for a free number):
 * GetPasswordBackHandler 2 when it is registered, 4 when it is not, 1 with no answer.
 */
public class FindPasswordSubmitTask implements Runnable {
	private final GetPasswordBackActivity activity;

	public FindPasswordSubmitTask(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.registerUrl,
				ApiRequest.json("mobile", AccountManager.getInstance().getPhone(), "type", 1));
		if (answer == null) {
			activity.handler.obtainMessage(GetPasswordBackHandler.FAILED, ApiRequest.message(null)).sendToTarget();
		} else {
			activity.handler.sendEmptyMessage(ApiRequest.isOk(answer) ? GetPasswordBackHandler.NOT_REGISTERED
					: GetPasswordBackHandler.REGISTERED);
		}
	}
}
