/*
 * A DatePickerDialog started on day 1 that hides the platform day column and keeps a fixed title.
 * hideDay looks the column up by the system id name "day"; if that id or view is not found, the
 * day column stays visible.
 */
package com.qw.android.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 只选年月的日期对话框：日期列隐藏，回调里的日固定为 1。
 */
public class YearMonthPickerDialog extends DatePickerDialog {

	public YearMonthPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int month) {
		super(context, theme, listener, year, month, 1);
		hideDay();
	}

	public YearMonthPickerDialog(Context context, OnDateSetListener listener, int year, int month) {
		super(context, listener, year, month, 1);
		hideDay();
	}

	private void hideDay() {
		setTitle("选择年月");
		DatePicker picker = getDatePicker();
		int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
		View day = dayId == 0 ? null : picker.findViewById(dayId);
		if (day != null) {
			day.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
		super.onDateChanged(view, year, month, dayOfMonth);
		// super.onDateChanged can replace the title with the chosen date, so the fixed title is
		// set again after it.
		setTitle("选择年月");
	}
}
