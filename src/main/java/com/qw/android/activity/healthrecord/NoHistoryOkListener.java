package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

/** With no medication user there is no history: "OK" leaves the screen. */
public class NoHistoryOkListener implements DialogInterface.OnClickListener {
	private final HealthRecordHistoryActivity activity;

	public NoHistoryOkListener(HealthRecordHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
