/*
 * Date picker callback for the family box form: it writes the chosen birthday into timeText.
 */
package com.qw.android.activity.drugmanager;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** The picked birthday (yyyy-MM-dd) fills the form. */
public class ShareClickListener implements DatePickerDialog.OnDateSetListener {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public ShareClickListener(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months start at 0, hence month + 1, so year 1990, month 4, day 7 gives
		// 1990-05-07; Locale.US keeps the digits ASCII.
		activity.timeText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
	}
}
