package com.qw.android.activity.healthinfo;

import com.qw.android.activity.BaseActivity;

/** Whether a member is logged in: the stored login flag with a passport. */
public class LoginStatus {
	public boolean isLoggedIn() {
		return BaseActivity.isLogin && BaseActivity.passportId != null && BaseActivity.passportId.length() > 0;
	}
}
