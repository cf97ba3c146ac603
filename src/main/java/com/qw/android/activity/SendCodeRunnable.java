package com.qw.android.activity;

/** Sends the reset code to the number (mbr/sendVerifyCode): 2 sent, 4 refused, 10 no answer. */
public class SendCodeRunnable implements Runnable {
	private final GetPasswordBackActivity activity;

	public SendCodeRunnable(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler3, activity.sendVerifyCodeUrl,
				ApiRequest.json("mobile", activity.phoneField.getText().toString(), "type", 2), 2, 4, 10);
	}
}
