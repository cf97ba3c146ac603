package com.qw.android.activity.remind;

/** Once the lock screen shows: the slide arrow starts moving. */
public class SaveRunnable implements Runnable {
	private final MedicationLockActivity activity;

	public SaveRunnable(MedicationLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.arrowAnimation != null) {
			activity.arrowAnimation.start();
		}
	}
}
