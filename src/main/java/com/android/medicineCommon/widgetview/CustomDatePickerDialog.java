/*
 * Wraps one AlertDialog around a DatePicker. The dialog is built once in the constructor and
 * reused by show and dismiss. OK passes the picker's year, month and day to the listener; Cancel
 * only closes the dialog.
 */
package com.android.medicineCommon.widgetview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/** Date dialog (year, zero-based month, day) with an upper limit; OK hands the date to the listener. */
public class CustomDatePickerDialog {

	public interface OnDateSelectedListener {
		void onDateSelected(int year, int month, int dayOfMonth);
	}

	private final AlertDialog dialog;
	private final DatePicker datePicker;
	private OnDateSelectedListener listener;

	public CustomDatePickerDialog(Context context) {
		datePicker = new DatePicker(context);
		Calendar c = Calendar.getInstance();
		// Opens on today's date; no change listener is attached.
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		dialog = new AlertDialog.Builder(context).setView(datePicker)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Clearing focus first lets a value typed into a picker field take effect
						// before the date is read.
						datePicker.clearFocus();
						if (listener != null) {
							listener.onDateSelected(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).create();
	}

	public void setMaxDate(long maxDate) {
		// The limit is in milliseconds since the epoch, as DatePicker expects.
		datePicker.setMaxDate(maxDate);
	}

	/** The date shown first (month zero-based). */
	public void setYear(int year, int month, int dayOfMonth) {
		datePicker.updateDate(year, month, dayOfMonth);
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
