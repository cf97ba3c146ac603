package com.qw.android.activity;

/** Sets the new password with the code (mbr/resetPassword): 3 done, 4 refused, 10 no answer. */
public class ResetPasswordRunnable implements Runnable {
	private final GetPasswordBackActivity activity;

	public ResetPasswordRunnable(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler3, activity.resetPasswordUrl,
				ApiRequest.json("mobile", activity.phoneField.getText().toString(), "validCode",
						activity.codeField.getText().toString(), "password",
						activity.newPasswordField.getText().toString()), 3, 4, 10);
	}
}
