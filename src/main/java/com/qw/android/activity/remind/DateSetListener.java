package com.qw.android.activity.remind;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

/** The picked start date of a reminder (yyyy-MM-dd); on the lock screen, "taken": the reminder is dismissed. */
public class DateSetListener implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
	private RemindAddOrChangeActivity editor;
	private MedicationLockActivity lock;

	public DateSetListener(RemindAddOrChangeActivity activity) {
		this.editor = activity;
	}

	public DateSetListener(MedicationLockActivity activity) {
		this.lock = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		editor.actionDateText.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
	}

	@Override
	public void onClick(View v) {
		lock.resumeRunnable.run();
	}
}
