package com.qw.android.activity.selector;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the indicator's links in the page and shows the loading dialog while a page loads. */
public class CollectToggleTask extends WebViewClient {
	private final HealthIndicatorDetailActivity activity;

	public CollectToggleTask(HealthIndicatorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissProgress();
	}
}
