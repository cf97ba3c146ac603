package com.qw.android.activity.drugmanager;

import android.view.View;

/** A tap beside the store list closes the popup. */
public class DrugTabSwitchTask implements View.OnClickListener {
	private final ConsumeHistoryActivity activity;

	public DrugTabSwitchTask(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.storePopup.dismiss();
	}
}
