package com.qw.android.activity.gesture;

/** Clears the wrong pattern shown after a failed try. */
public class ClearErrorRunnable implements Runnable {
	private final UnlockGesturePasswordActivity activity;

	public ClearErrorRunnable(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockView.clearPattern();
	}
}
