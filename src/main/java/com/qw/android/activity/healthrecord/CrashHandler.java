package com.qw.android.activity.healthrecord;

import android.view.View;

/** A tap beside the maker list closes the popup. */
public class CrashHandler implements View.OnClickListener {
	private final HealthRecordProductListActivity activity;

	public CrashHandler(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.makeplacePopup.dismiss();
	}
}
