package com.qw.android.activity.quickcheck;

import android.webkit.JavascriptInterface;

/** What the indicator's page may call as "demo": goBack() closes the screen (on the main thread). */
public class JavaScriptBridge {
	private final HealthIndicatorDetailActivity activity;

	public JavaScriptBridge(HealthIndicatorDetailActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void goBack() {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.finish();
				activity.applyTransition("out");
			}
		});
	}
}
