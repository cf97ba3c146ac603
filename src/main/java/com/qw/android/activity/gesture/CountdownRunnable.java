/*
 * Starts the lockout after too many failed tries. It clears and disables the pattern view and
 * toasts the wait. A timer then counts down in mobileView, and at the end it resets
 * failedAttempts, re-enables input and restores the masked mobile.
 */
package com.qw.android.activity.gesture;

import android.os.CountDownTimer;
import android.widget.Toast;

/** Disables drawing for 30 s, counting down, then lets the user try again. */
public class CountdownRunnable implements Runnable {
	static final long LOCKOUT_MS = 30000;
	private final UnlockGesturePasswordActivity activity;

	public CountdownRunnable(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockView.clearPattern();
		activity.lockView.disableInput();
		Toast.makeText(activity, "尝试次数过多，请" + LOCKOUT_MS / 1000 + "秒后重试", Toast.LENGTH_SHORT).show();
		// The extra 1 ms makes the first tick, at about 30001 ms left, show 30 rather than 29,
		// since the division truncates.
		activity.lockoutTimer = new CountDownTimer(LOCKOUT_MS + 1, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				activity.mobileView.setText((millisUntilFinished / 1000) + "秒后重试");
			}

			@Override
			public void onFinish() {
				activity.failedAttempts = 0;
				activity.lockView.enableInput();
				activity.mobileView.setText(UnlockPatternListener.maskedMobile(activity.prefs.getString("mobile", "")));
			}
		}.start();
	}
}
