/*
 * Drives SetNewPasswordActivity through the password reset. Countdown messages update the resend
 * button. When the code is right, a worker thread sends the new password and posts the outcome
 * back to this same handler. Success clears the gesture password and the login flag, then returns
 * to the log-in screen.
 */
package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.DialogUtil;

import bo.AccountManager;

/**
 * The password reset: 1 a second of the wait, 2 the code may be sent again, 3 code sent, 4 code
 * right (the new password is checked and sent to /mbr/updateLoginPassword), 5 password changed
 * (the account's gesture lock is dropped, log in again), 10 refused, 11 no answer.
 */
public class CountdownHandler extends Handler {
	static final int TICK = 1;
	static final int DONE = 2;
	static final int CODE_SENT = 3;
	static final int CODE_RIGHT = 4;
	static final int UPDATED = 5;
	static final int FAILED = 10;
	static final int NO_ANSWER = 11;

	private final SetNewPasswordActivity activity;

	public CountdownHandler(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TICK:
			// CountdownRunnable lowers countdownSeconds before each TICK, so the first tick shows
			// one second less than the full wait.
			activity.getVerificationCodeButton.setText(activity.countdownSeconds + "秒后重发");
			break;
		case DONE:
			activity.getVerificationCodeButton.setEnabled(true);
			activity.getVerificationCodeButton.setText("获取验证码");
			break;
		case CODE_SENT:
			activity.showShortToast("验证码已发送");
			// The button stays disabled until the countdown's DONE message re-enables it.
			activity.getVerificationCodeButton.setEnabled(false);
			new Thread(activity.countdownTask).start();
			break;
		case CODE_RIGHT:
			// A failed local check returns before the progress dialog is shown, so nothing is left
			// to dismiss.
			if (!activity.validateNewPassword()) {
				return;
			}
			activity.progressDialog.show();
			// The three values are read on the UI thread and captured as finals, so the worker
			// thread never touches the views.
			final String mobile = AccountManager.getInstance().getPhone();
			final String password = activity.newPasswordEdit.getText().toString();
			final String code = activity.verificationCodeEdit.getText().toString();
			new Thread() {
				@Override
				public void run() {
					// This handler is passed as the target, so UPDATED, FAILED and NO_ANSWER come
					// back through this switch.
					ApiRequest.send(CountdownHandler.this, activity.updatePasswordUrl, ApiRequest.json("mobile", mobile,
							"password", password, "validCode", code), UPDATED, FAILED, NO_ANSWER);
				}
			}.start();
			break;
		case UPDATED:
			activity.dismissProgress();
			activity.clearGesturePassword();
			// The gesture password is cleared and isLogin is set to false before the screens
			// close, so the next start needs a fresh log-in.
			activity.prefs.edit().putBoolean("isLogin", false).commit();
			activity.showShortToast("密码修改成功，请重新登录");
			ActivityStack.finishAll();
			activity.launchActivity(activity, LoginActivity.class, true, "out");
			break;
		case FAILED:
			activity.dismissProgress();
			// While a countdown runs, the button is left for DONE to re-enable, so a resend is not
			// allowed early.
			if (!activity.isCountingDown) {
				activity.getVerificationCodeButton.setEnabled(true);
			}
			DialogUtil.showMessage(activity, "提示", (String) msg.obj, 0);
			break;
		case NO_ANSWER:
			activity.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
