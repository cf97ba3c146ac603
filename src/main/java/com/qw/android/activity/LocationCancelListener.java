package com.qw.android.activity;

import android.content.DialogInterface;

/** Gives up locating: the page keeps the failure it was told. */
public class LocationCancelListener implements DialogInterface.OnClickListener {

	public LocationCancelListener(BaseActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
