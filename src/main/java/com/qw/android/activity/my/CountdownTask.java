package com.qw.android.activity.my;

/** Counts the resend wait down once a second (STEP_INPUT 6), then resets the button on the main thread. */
public class CountdownTask implements Runnable {
	private final ModifyMobileActivity activity;

	public CountdownTask(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.canSend = false;
		while (activity.countdown > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.countdown--;
			activity.handler17.sendEmptyMessage(6);
		}
		activity.handler17.post(activity.resetCountdownTask);
	}
}
