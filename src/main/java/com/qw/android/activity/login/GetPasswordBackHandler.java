/*
 * Chains the password recovery steps on the UI thread. A registered number starts the code sender,
 * and a sent code opens the new password screen. Both kinds of failure show a dialog.
 */
package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/** Password recovery: 2 registered (the code is sent), 3 code sent (the new password screen opens), 4 not registered, 1 failed. */
public class GetPasswordBackHandler extends Handler {
	static final int FAILED = 1;
	static final int REGISTERED = 2;
	static final int CODE_SENT = 3;
	static final int NOT_REGISTERED = 4;

	private final GetPasswordBackActivity activity;

	public GetPasswordBackHandler(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case REGISTERED:
			// The progress dialog is not dismissed here, so it stays up across the second request
			// until CODE_SENT or FAILED closes it.
			new Thread(activity.sendCodeTask).start();
			break;
		case CODE_SENT:
			activity.dismissProgress();
			activity.launchActivity(activity, SetNewPasswordActivity.class, false, "in");
			break;
		case NOT_REGISTERED:
			activity.dismissProgress();
			DialogUtil.showDialog(activity, "提示", "该手机号尚未注册", 0);
			break;
		case FAILED:
			activity.dismissProgress();
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		}
	}
}
