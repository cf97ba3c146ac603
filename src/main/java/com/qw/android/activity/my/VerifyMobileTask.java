/*
 * Sends the new mobile number and the typed verification code, with the login token, to changeUrl
 * and reports the outcome through handler17.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Changes the account's number with the code (mbr/changeMobile): MSG_CHANGE_OK (16) or MSG_CHANGE_FAIL (17). */
public class VerifyMobileTask implements Runnable {
	private final ModifyMobileActivity activity;

	public VerifyMobileTask(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// handler17 also receives SendCodeTask's 19 and 20, so these 16 and 17 must stay distinct
		// from them.
		ApiRequest.send(activity.handler17, activity.changeUrl, ApiRequest.json("token", BaseActivity.passportId,
				"mobile", activity.mobileEdit.getText().toString(), "validCode", activity.codeEdit.getText().toString()),
				16, 17);
	}
}
