package com.qw.android.activity.gesture;

/** After a failed try: locks drawing out once MAX_ATTEMPTS tries failed, else clears the pattern after 2 s. */
public class LockoutCheckTask implements Runnable {
	static final int MAX_ATTEMPTS = 5;
	private final UnlockGesturePasswordActivity activity;

	public LockoutCheckTask(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.failedAttempts >= MAX_ATTEMPTS) {
			activity.handler.post(activity.countdownRunnable);
		} else {
			activity.handler.postDelayed(activity.resetRunnable, 2000);
		}
	}
}
