/*
 * Copies a picked time into a shared Calendar and writes it to a label as zero-padded HH:mm.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.TextView;

import java.util.Calendar;

/** The picked alarm time shows as HH:mm. */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	private final Calendar calendar;
	private final TextView target;

	public TimeSetListener(AddOrEditClockActivity activity, Calendar calendar, TextView target) {
		this.calendar = calendar;
		this.target = target;
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		// Only the hour and minute change, and the date stays as it was; the caller holds the same
		// Calendar, so it sees the new time.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		// %02d pads each part, so 7 and 5 show as 07:05.
		target.setText(String.format("%02d:%02d", hour, minute));
	}
}
