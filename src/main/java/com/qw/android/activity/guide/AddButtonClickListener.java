package com.qw.android.activity.guide;

import android.view.View;

/** Opens the guidance items of the shown tab ("drug" or "disease"). */
public class AddButtonClickListener implements View.OnClickListener {
	private final HealthGuideActivity activity;

	public AddButtonClickListener(HealthGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchActivityWithFlag(activity, DrugGuideActivity.class, false, "in",
				activity.currentTab == HealthGuideActivity.TYPE_DRUG ? "drug" : "disease");
	}
}
