/*
 * Writes the picked date into the screen's shared calendar and shows it in birthdayView.
 */
package com.qw.android.activity.my;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** Shows the picked birthday as yyyy-MM-dd. */
public class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	private final MyAccountEditPersonalInfoActivity activity;

	public BirthdaySetListener(MyAccountEditPersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// DatePicker months count from 0, so one is added for display while the calendar gets the
		// raw value. For example, 2000, 0, 5 shows as 2000-01-05.
		activity.birthdayView.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
	}
}
