package com.qw.android.activity.quickcheck;

import com.qw.android.activity.BackClickListener;
import android.view.View;

/** The back button of an indicator's page: steps back in the page, or closes the screen. */
public class DetailBackClickListener extends BackClickListener {
	private final HealthIndicatorDetailActivity activity;

	public DetailBackClickListener(HealthIndicatorDetailActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			super.onClick(v);
		}
	}
}
