package com.qw.android.activity;

import android.content.DialogInterface;

/** Locates again for the same page. */
public class LocationRetryListener implements DialogInterface.OnClickListener {
	private final BaseActivity activity;

	public LocationRetryListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startLocation(activity.resultHandler, activity.locationPage);
	}
}
