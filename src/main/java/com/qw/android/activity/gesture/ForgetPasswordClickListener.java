package com.qw.android.activity.gesture;

import android.view.View;

import com.qw.android.activity.login.LoginActivity;
import com.qw.android.util.AppState;

/** Forgotten pattern: logs out and opens the log-in screen, which leads to the home screen's account tab. */
public class ForgetPasswordClickListener implements View.OnClickListener {
	private final UnlockGesturePasswordActivity activity;

	public ForgetPasswordClickListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prefs.edit().putBoolean("isLogin", false).commit();
		activity.loadLoginState();
		AppState.targetCode = 18;
		activity.launchActivity(activity, LoginActivity.class, true, "in");
	}
}
