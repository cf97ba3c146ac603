package com.qw.android.activity.selector;

import android.webkit.JavascriptInterface;

/** What the indicator's page may call as "demo": goBack() closes the screen (on the main thread). */
public class LoadRunnable {
	private final HealthIndicatorDetailActivity activity;

	public LoadRunnable(HealthIndicatorDetailActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void goBack() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
				activity.overrideTransition("out");
			}
		});
	}
}
