/*
 * Date picker callback that writes the chosen date into either the buy-date field or the validity
 * field, as buyDate selects.
 */
package com.qw.android.activity.drugmanager;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** The picked date (yyyy-MM-dd) becomes the buy date or the validity. */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
	private final BoxDrugAddOrlChangeActivity activity;
	private final boolean buyDate;

	public DateSetListener(BoxDrugAddOrlChangeActivity activity, boolean buyDate) {
		this.activity = activity;
		this.buyDate = buyDate;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month is zero-based, hence month + 1; a month of 0 and a day of 5 become 01
		// and 05.
		String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
		(buyDate ? activity.buyDateTv : activity.validityTv).setText(date);
	}
}
