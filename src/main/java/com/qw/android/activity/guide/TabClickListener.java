package com.qw.android.activity.guide;

import android.view.View;

/** A type tab turns the pager to its page (the tab's id is its index). */
public class TabClickListener implements View.OnClickListener {
	private final HealthInfoActivity activity;

	public TabClickListener(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(v.getId());
	}
}
