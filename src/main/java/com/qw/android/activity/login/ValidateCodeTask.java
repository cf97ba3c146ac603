package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.my.ModifyMobileActivity;

import org.json.JSONObject;

/** Checks the code sent to the new mobile (/mbr/validVerifyCode); right, the mobile is changed now; wrong, CheckMobileHandler 4. */
public class ValidateCodeTask implements Runnable {
	private final CheckMobileActivity activity;

	public ValidateCodeTask(CheckMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.validateCodeUrl, ApiRequest.json("mobile", ModifyMobileActivity.mobileNumber,
				"validCode", activity.codeInput.getText().toString()));
		if (ApiRequest.isOk(answer)) {
			activity.changeMobileTask.run();
		} else {
			activity.handler.obtainMessage(CheckMobileHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
