/*
 * When run, posts the mobile number, password and this device's id from the login screen, and
 * reports the outcome through that screen's handler4.
 */
package com.qw.android.activity;

/** Logs in at mbr/login: 1 (MSG_LOGIN_OK) with the answer, 2 (MSG_LOGIN_FAILED) with the message. */
public class LoginRunnable implements Runnable {
	private final LoginActivity activity;
	private final String userName;
	private final String password;

	public LoginRunnable(LoginActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void run() {
		// The credentials are fixed at construction, so edits made afterwards are not sent.
		ApiRequest.send(activity.handler4, activity.loginUrl, ApiRequest.json("mobile", userName, "password",
				password, "deviceCode", activity.getDeviceUniqueId(activity)), 1, 2);
	}
}
