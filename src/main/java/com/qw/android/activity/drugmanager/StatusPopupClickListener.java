package com.qw.android.activity.drugmanager;

import android.view.View;

/** A tap beside the status list closes the popup. */
public class StatusPopupClickListener implements View.OnClickListener {
	private final BoxDrugListActivity activity;

	public StatusPopupClickListener(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.statusPopup.dismiss();
	}
}
