package com.qw.android.activity.login;

/** Counts the wait before the recovery code may be sent again (60 s): CountdownHandler 1 each second, 2 at the end. */
public class CountdownRunnable implements Runnable {
	private final SetNewPasswordActivity activity;

	public CountdownRunnable(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isCountingDown = true;
		while (activity.countdownSeconds > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.countdownSeconds--;
			activity.countdownHandler.sendEmptyMessage(CountdownHandler.TICK);
		}
		activity.countdownSeconds = CountdownTask.SECONDS;
		activity.isCountingDown = false;
		activity.countdownHandler.sendEmptyMessage(CountdownHandler.DONE);
	}
}
