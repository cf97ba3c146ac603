package com.qw.android.activity.home;

import android.view.View;

/** The last guide page's button: enters the app. */
public class DateSetListener implements View.OnClickListener {
	private final GuidePageActivity activity;

	public DateSetListener(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchActivity(activity, HomeActivity.class, true, "in");
	}
}
