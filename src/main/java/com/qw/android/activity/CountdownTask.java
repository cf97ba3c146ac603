package com.qw.android.activity;

/** Counts the resend wait down once a second (3), then allows resending (6). */
public class CountdownTask implements Runnable {
	private final VerifyMobileActivity activity;

	public CountdownTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds = 60;
		while (activity.canResend && activity.countdownSeconds > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.countdownSeconds--;
			activity.handler6.sendEmptyMessage(3);
		}
		activity.handler6.sendEmptyMessage(6);
	}
}
