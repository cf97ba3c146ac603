package com.qw.android.activity.remind;

import android.content.DialogInterface;

/** The number of doses a day: the count shows and as many time rows open (up to three). */
public class DayTimesListener implements DialogInterface.OnClickListener {
	private final RemindAddOrChangeActivity activity;

	public DayTimesListener(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dayCountText.setText(String.valueOf(which + 1));
		activity.setDayTimeVisibility(Math.min(which, 2));
	}
}
