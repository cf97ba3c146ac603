package com.qw.android.activity.selector;

import android.view.View;

/** Leaves the indicator list. */
public class GuideItemClickListener implements View.OnClickListener {
	private final HealthIndicatorActivity activity;

	public GuideItemClickListener(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
