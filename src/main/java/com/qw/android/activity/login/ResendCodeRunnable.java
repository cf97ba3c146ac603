package com.qw.android.activity.login;

/** Sends the recovery code again, once the wait is over; the wait starts again when it is sent. */
public class ResendCodeRunnable extends SendCodeRunnable {

	public ResendCodeRunnable(SetNewPasswordActivity activity) {
		super(activity);
	}

	@Override
	public void run() {
		if (!activity.isCountingDown) {
			activity.countdownSeconds = CountdownTask.SECONDS;
			super.run();
		}
	}
}
