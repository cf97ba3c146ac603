package com.qw.android.activity;

/** Counts the resend wait down once a second (MSG_TICK 1), then allows resending (MSG_DONE 33). */
public class CountdownRunnable implements Runnable {
	private final GetPasswordBackActivity activity;

	public CountdownRunnable(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdown > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.countdown--;
			activity.handler3.sendEmptyMessage(1);
		}
		activity.handler3.sendEmptyMessage(33);
	}
}
