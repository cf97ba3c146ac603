package com.qw.android.activity.remind;

import com.qw.android.util.AlarmScheduler;

/** Stores the reminder (new or changed) and schedules its next alarm: MainHandler 1 with the scheduler's message. */
public class SaveTask implements Runnable {
	private final RemindAddOrChangeActivity activity;

	public SaveTask(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.editingRecord != null) {
			activity.reminderHelper.updateRecord(activity.medicationRecord, true);
		} else {
			activity.reminderHelper.insertRecord(activity.medicationRecord);
		}
		String message = new AlarmScheduler(activity.medicationRecord).scheduleNext(activity, activity.reminderHelper);
		activity.uiHandler.obtainMessage(MainHandler.SAVED, message).sendToTarget();
	}
}
