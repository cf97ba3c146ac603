/*
 * Validates the mobile on the password recovery screen. When the number is valid and the network
 * is up, it stores the number and starts the registration check.
 */
package com.qw.android.activity.login;

import android.view.View;

import com.qw.android.util.DialogUtil;
import com.qw.android.util.InputValidator;

import bo.AccountManager;

/** Checks the mobile whose password is lost, then asks whether it is registered. */
public class NextStepClickListener implements View.OnClickListener {
	private final GetPasswordBackActivity activity;

	public NextStepClickListener(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String mobile = activity.phoneInput.getText().toString().trim();
		if (!InputValidator.isPhone(mobile)) {
			DialogUtil.showDialog(activity, "提示", mobile.equals("") ? "手机号不能为空！" : "请输入正确的手机号码！", 0);
		} else if (activity.checkNetwork()) {
			// Both values are set: getPhone is what the submit and code tasks and the password
			// update read, while getMobile is used by the log-in code.
			AccountManager.getInstance().setPhone(mobile);
			AccountManager.getInstance().setMobile(mobile);
			activity.progressDialog.show();
			new Thread(activity.submitTask).start();
		}
	}
}
