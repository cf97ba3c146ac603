package com.qw.android.activity.indicator;

import android.view.View;

import com.qw.android.activity.home.HomeActivity;

/** Back to the home screen, as the back key does. */
public class IndicatorBackListener implements View.OnClickListener {
	private final HealthIndicatorActivity activity;

	public IndicatorBackListener(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchActivity(activity, HomeActivity.class, true, "out");
	}
}
