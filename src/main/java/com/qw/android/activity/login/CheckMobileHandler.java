/*
 * Drives CheckMobileActivity from the results of the code and mobile-change workers. Countdown
 * ticks and their end update the resend button. A sent code starts the countdown thread, and a
 * failed send re-enables resending at once. A successful change saves the number and closes the
 * change screens.
 */
package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.my.ModifyMobileActivity;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;

import bo.AccountManager;

/**
 * The mobile change's answers: the resend countdown (CountdownTask TICK / DONE), 2 code sent, 3
 * not sent, 6 mobile changed (kept, the change screens close), 4 refused.
 */
public class CheckMobileHandler extends Handler {
	static final int SENT = 2;
	static final int SEND_FAILED = 3;
	static final int FAILED = 4;
	static final int CHANGED = 6;

	private final CheckMobileActivity activity;

	public CheckMobileHandler(CheckMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CountdownTask.TICK:
			// CountdownTask lowers countdownSeconds before each TICK, so a 60-second wait first
			// shows 59.
			activity.getCodeButton.setText(activity.countdownSeconds + "秒后重发");
			break;
		case CountdownTask.DONE:
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("获取验证码");
			break;
		case SENT:
			activity.showShortToast("验证码已发送");
			// The countdown starts only after the server confirms the send, and it keeps canResend
			// false until it ends.
			new Thread(activity.countdownTask).start();
			break;
		case SEND_FAILED:
			// No countdown runs after a failed send, so resending is allowed again straight away.
			activity.canResend = true;
			activity.getCodeButton.setEnabled(true);
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		case FAILED:
			activity.dismissProgress();
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		case CHANGED:
			activity.dismissProgress();
			String mobile = ModifyMobileActivity.mobileNumber;
			// The number is written to prefs and to the account before loadLoginState, so the
			// reload sees the new mobile.
			activity.prefs.edit().putString("mobile", mobile).commit();
			AccountManager.getInstance().setMobile(mobile);
			activity.loadLoginState();
			AppState.verifyingMobile = false;
			activity.showShortToast("手机号修改成功");
			ActivityStack.finishAll();
			activity.finish();
			break;
		}
	}
}
