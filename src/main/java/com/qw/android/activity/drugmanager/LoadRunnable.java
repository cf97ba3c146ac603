package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

/** The box ticked in the chooser is the one the drug goes into. */
public class LoadRunnable implements DialogInterface.OnClickListener {
	private final ConsumeHistoryActivity activity;

	public LoadRunnable(ConsumeHistoryActivity activity) {
		this.activity = activity;
		activity.selectedIndex = 0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedIndex = which;
	}
}
