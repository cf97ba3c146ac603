package com.qw.android.activity.guide;

/** The article's links stay in its WebView, with the loading dialog while a page loads. */
public class DetailWebViewClient extends com.qw.android.activity.home.DetailWebViewClient {

	public DetailWebViewClient(HealthInfoDetailActivity activity) {
		super(activity);
	}
}
