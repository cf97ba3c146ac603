package com.qw.android.activity.indicator;

import com.qw.android.activity.home.DetailWebViewClient;

/** The program's links stay in its WebView, with the loading dialog while a page loads. */
public class IndicatorWebViewClient extends DetailWebViewClient {

	public IndicatorWebViewClient(HealthIndicatorDetailActivity activity) {
		super(activity);
	}
}
