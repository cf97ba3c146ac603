package com.qw.android.activity.healthinfo;

import android.view.View;

/** A tap on a channel tab shows its page (the tab's id is its index). */
public class TabClickListener implements View.OnClickListener {
	private final HealthInfoActivity activity;

	public TabClickListener(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(v.getId());
		activity.moveUnderline(v.getId());
	}
}
