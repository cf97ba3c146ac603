/*
 * Sends the current and new passwords typed on the change-password screen to updatePwdUrl,
 * together with the login token; ApiRequest.send reports the outcome to handler18.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Changes the password at mbr/updatePassword: MSG_OK (0) or MSG_FAIL (1) with the message. */
public class UpdatePasswordTask implements Runnable {
	private final ModifyPasswordActivity activity;

	public UpdatePasswordTask(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both fields are read exactly as typed, and this task does no checks of its own on them.
		ApiRequest.send(activity.handler18, activity.updatePwdUrl, ApiRequest.json("token", BaseActivity.passportId,
				"oldPassword", activity.currPwdEdit.getText().toString(), "newPassword",
				activity.newPwdEdit.getText().toString()), 0, 1);
	}
}
