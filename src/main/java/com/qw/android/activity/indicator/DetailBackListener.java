/*
 * Makes the back button act like browser back. It steps through the WebView's history and finishes
 * the screen, with the out transition, only once no earlier page remains.
 */
package com.qw.android.activity.indicator;

import android.view.View;

/** Walks back through the program's pages, then closes the screen. */
public class DetailBackListener implements View.OnClickListener {
	private final HealthIndicatorDetailActivity activity;

	public DetailBackListener(HealthIndicatorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
			activity.overrideTransition("out");
		}
	}
}
