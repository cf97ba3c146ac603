package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.DataHolder;

import org.json.JSONObject;

import bo.AccountManager;

/**
 * Checks the typed code (/mbr/validVerifyCode). Right: an upgrade goes on (VerifyHandler 3), a
 * registration is sent now. Wrong: 8 with the message, 5 no answer.
 */
public class ValidCodeTask implements Runnable {
	private final VerifyMobileActivity activity;

	public ValidCodeTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.validCodeUrl, ApiRequest.json("mobile",
				AccountManager.getInstance().getMobile(), "validCode", activity.codeInput.getText().toString()));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(answer == null ? VerifyHandler.NO_ANSWER : VerifyHandler.FAILED,
					ApiRequest.message(answer)).sendToTarget();
		} else if (DataHolder.ENTRY_FROM == 1) {
			activity.handler.sendEmptyMessage(VerifyHandler.VALID);
		} else {
			activity.registerTask.run();
		}
	}
}
