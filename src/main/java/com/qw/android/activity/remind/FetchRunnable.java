/*
 * Listener made per list row: the row position is fixed at construction, and the checked state is
 * passed on to the adapter, which does the scheduling or cancelling.
 */
package com.qw.android.activity.remind;

import android.widget.CompoundButton;

/** A reminder's switch: on schedules its next alarm, off cancels it. */
public class FetchRunnable implements CompoundButton.OnCheckedChangeListener {
	private final RemindActivity.ReminderAdapter adapter;
	/**
	 * Captured when the listener is made, so it must match the row the switch belongs to.
	 */
	private final int position;

	public FetchRunnable(RemindActivity.ReminderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.activateReminder(position);
		} else {
			adapter.deactivateReminder(position);
		}
	}
}
