package com.qw.android.activity.healthrecord;

/** After a month was picked: its days' counts and the selected day's records load. */
public class JumpToDateRunnable implements Runnable {
	private final HealthRecordActivity activity;

	public JumpToDateRunnable(HealthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResumeRunnable.showCurrentPage(activity);
	}
}
