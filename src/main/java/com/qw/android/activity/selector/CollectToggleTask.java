package com.qw.android.activity.selector;

import com.qw.android.activity.home.DetailWebViewClient;

/** Keeps the indicator's links in the page and shows the loading dialog while a page loads. */
public class CollectToggleTask extends DetailWebViewClient {
	public CollectToggleTask(HealthIndicatorDetailActivity activity) {
		super(activity);
	}
}
