package com.qw.android.activity.quickcheck;

import com.qw.android.activity.LoadingWebViewClient;

/** Keeps the indicator's links in the page and shows the loading dialog while a page loads. */
public class PageLoadClient extends LoadingWebViewClient {
	public PageLoadClient(HealthIndicatorDetailActivity activity) {
		super(activity);
	}
}
