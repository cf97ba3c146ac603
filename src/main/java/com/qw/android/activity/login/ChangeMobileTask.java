/*
 * Runs on a worker thread and posts the mobile change request, with the result going to the
 * activity's CheckMobileHandler.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.my.ModifyMobileActivity;

/** Changes the account's mobile to the verified one (/mbr/changeMobile): CheckMobileHandler 6, or 4 with the message. */
public class ChangeMobileTask implements Runnable {
	private final CheckMobileActivity activity;

	public ChangeMobileTask(CheckMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The code is read from the input field on this worker thread. The number comes from
		// ModifyMobileActivity.mobileNumber, which CheckMobileHandler saves after success, so it
		// must still hold the same number then.
		ApiRequest.send(activity.handler, activity.changeMobileUrl, ApiRequest.json("token", BaseActivity.passportId,
				"mobile", ModifyMobileActivity.mobileNumber, "validCode", activity.codeInput.getText().toString()),
				CheckMobileHandler.CHANGED, CheckMobileHandler.FAILED);
	}
}
