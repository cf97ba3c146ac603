package com.qw.android.activity.login;

/** "显示密码" on the new password screen. */
public class NewPasswordShowPasswordListener extends PasswordCheckListener {

	public NewPasswordShowPasswordListener(SetNewPasswordActivity activity) {
		super(activity.newPasswordEdit, activity.reenterPasswordEdit);
	}
}
