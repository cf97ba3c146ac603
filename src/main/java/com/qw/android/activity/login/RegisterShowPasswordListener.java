/*
 * Connects the registration screen's password and re-entry fields to the shared show-password
 * toggle.
 */
package com.qw.android.activity.login;

/** "显示密码" on the registration screen. */
public class RegisterShowPasswordListener extends PasswordCheckListener {

	public RegisterShowPasswordListener(RegisterActivity activity) {
		super(activity.passwordEdit, activity.reenterPasswordEdit);
	}
}
