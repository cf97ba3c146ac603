package com.qw.android.activity.drugmanager;

import android.view.View;

/** Leaves the box list without a choice. */
public class BoxTypeBackListener implements View.OnClickListener {
	private final BoxTypeActivity activity;

	public BoxTypeBackListener(BoxTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
