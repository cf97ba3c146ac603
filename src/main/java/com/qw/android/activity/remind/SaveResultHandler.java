package com.qw.android.activity.remind;

import android.content.Intent;

import com.qw.android.util.NotificationHelper;
import com.qw.android.util.ZdLockService;

/** The dose is taken: the next alarm is set (or the reminder ends), the lock service and the notification go, and the screen closes. */
public class SaveResultHandler implements Runnable {
	private final MedicationLockActivity activity;

	public SaveResultHandler(MedicationLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissReminder();
		activity.stopService(new Intent(activity, ZdLockService.class));
		NotificationHelper.clearAll();
		activity.finish();
	}
}
