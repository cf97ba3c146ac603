package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

/** A minute after a log-in failed offline: tries again, or waits another minute. */
public class LoginTimeoutHandler extends Handler {
	private final LoginActivity activity;

	public LoginTimeoutHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			activity.pollLoginState();
		}
	}
}
