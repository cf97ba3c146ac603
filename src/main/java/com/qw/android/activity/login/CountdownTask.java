/*
 * Counts the resend wait for either VerifyMobileActivity or CheckMobileActivity, whichever
 * constructor was used. It lowers that activity's countdownSeconds once a second, posts TICK to
 * its handler, and at the end resets the counter to SECONDS and posts DONE. The loop also stops
 * early if the activity is finishing.
 */
package com.qw.android.activity.login;

import android.os.Handler;

import com.qw.android.activity.home.BaseActivity;

/** Counts the wait before a code may be sent again (60 s): TICK each second, DONE at the end. */
public class CountdownTask implements Runnable {
	static final int DONE = 1;
	static final int TICK = 7;
	static final int SECONDS = 60;

	private VerifyMobileActivity verify;
	private CheckMobileActivity check;

	public CountdownTask(VerifyMobileActivity activity) {
		this.verify = activity;
	}

	public CountdownTask(CheckMobileActivity activity) {
		this.check = activity;
	}

	@Override
	public void run() {
		BaseActivity activity = verify != null ? verify : check;
		Handler handler = verify != null ? verify.handler : check.handler;
		setRunning(true);
		// Ending at zero or on finishing both reach the reset and DONE below; for example, a
		// 60-second count sends 60 TICKs and then DONE.
		while (seconds() > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt returns at once, before the reset, the flag change and DONE.
				return;
			}
			if (verify != null) {
				verify.countdownSeconds--;
			} else {
				check.countdownSeconds--;
			}
			handler.sendEmptyMessage(TICK);
		}
		if (verify != null) {
			verify.countdownSeconds = SECONDS;
		} else {
			check.countdownSeconds = SECONDS;
		}
		setRunning(false);
		handler.sendEmptyMessage(DONE);
	}

	private int seconds() {
		return verify != null ? verify.countdownSeconds : check.countdownSeconds;
	}

	/**
	 * The two activities track the same state with opposite sense: countdownRunning is true while
	 * counting, while canResend is false while counting.
	 */
	private void setRunning(boolean running) {
		if (verify != null) {
			verify.countdownRunning = running;
		} else {
			check.canResend = !running;
		}
	}
}
