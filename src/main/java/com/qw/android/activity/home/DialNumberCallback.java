package com.qw.android.activity.home;

import android.content.DialogInterface;

/** Dials the number picked from the list of a shop's numbers. */
public class DialNumberCallback implements DialogInterface.OnClickListener {
	private final BaseActivity activity;
	private final String[] numbers;

	public DialNumberCallback(BaseActivity activity, String[] numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which >= 0 && which < numbers.length) {
			activity.dialNumbers(numbers[which]);
		}
	}
}
