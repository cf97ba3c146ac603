package com.qw.android.activity.healthinfo;

import com.qw.android.activity.LoadingWebViewClient;

/** Keeps the article's links in its page, with the loading dialog while a page loads. */
public class DetailWebViewClient extends LoadingWebViewClient {
	public DetailWebViewClient(HealthInfoDetailActivity activity) {
		super(activity);
	}
}
