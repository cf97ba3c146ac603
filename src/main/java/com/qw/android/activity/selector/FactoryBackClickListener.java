package com.qw.android.activity.selector;

import android.view.View;

/** Leaves the factory's detail. */
public class FactoryBackClickListener implements View.OnClickListener {
	private final FactoryDetailActivity activity;

	public FactoryBackClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
