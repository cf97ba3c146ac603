package com.qw.android.activity.selector;

import android.view.View;

/** Leaves the indicator page. */
public class BackButtonClickListener implements View.OnClickListener {
	private final HealthIndicatorDetailActivity activity;

	public BackButtonClickListener(HealthIndicatorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
