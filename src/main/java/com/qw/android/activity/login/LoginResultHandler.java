package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.LoginState;
import com.qw.android.util.NetworkUtil;

/** The log-in's answer: logged in, the gesture lock decides where to go; refused, the message; no answer offline, a retry once the network is back. */
public class LoginResultHandler extends Handler {
	private final LoginActivity activity;

	public LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case LoginTask.LOGIN_OK:
			AppState.isLogin = true;
			LoginState.changed = true;
			activity.checkGesture();
			break;
		case LoginTask.LOGIN_FAIL:
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		case LoginTask.LOGIN_NO_ANSWER:
			activity.showShortToast((String) msg.obj);
			if (!NetworkUtil.available) {
				activity.pollLoginState();
			}
			break;
		}
	}
}
