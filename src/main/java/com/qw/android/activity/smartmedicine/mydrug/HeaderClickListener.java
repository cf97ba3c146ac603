package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;

/** The search row above the box opens the search of my medicines. */
public class HeaderClickListener implements View.OnClickListener {
	private final MyDrugListActivity activity;

	public HeaderClickListener(MyDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityWithAnim(activity, SearchMyDrugActivity.class, false, "in");
	}
}
