package com.qw.android.activity.login;

import android.view.View;

/** "获取验证码": sends the code again when the wait is over. */
public class DataManager implements View.OnClickListener {
	private final SetNewPasswordActivity activity;

	public DataManager(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isCountingDown && activity.checkNetwork()) {
			activity.getVerificationCodeButton.setEnabled(false);
			new Thread(activity.resendCodeTask).start();
		}
	}
}
