/*
 * Writes the date picked in the dialog into the given text view, with zero-padded fields.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/** The picked start date shows as yyyy-MM-dd. */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
	private final TextView target;

	public DateSetListener(AddOrEditClockActivity activity, TextView target) {
		this.target = target;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month counts from 0, so month 0 and day 5 show as "01-05" after the year.
		target.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
	}
}
