package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/**
 * The new number must be free (mbr/registerValid); then a code is sent to it
 * (mbr/sendVerifyCode): MSG_SEND_OK (19) or MSG_SEND_FAIL (20) with the message.
 */
public class SendCodeTask implements Runnable {
	private final ModifyMobileActivity activity;

	public SendCodeTask(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String mobile = activity.mobileEdit.getText().toString();
		JSONObject valid = ApiRequest.post(activity.verifyUrl, ApiRequest.json("mobile", mobile));
		if (!ApiRequest.isOk(valid)) {
			activity.handler17.obtainMessage(20, ApiRequest.message(valid)).sendToTarget();
			return;
		}
		ApiRequest.send(activity.handler17, activity.sendCodeUrl, ApiRequest.json("mobile", mobile, "type", 3), 19, 20);
	}
}
