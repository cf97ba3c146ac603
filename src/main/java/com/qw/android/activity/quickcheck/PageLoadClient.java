package com.qw.android.activity.quickcheck;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the indicator's links in the page and shows the loading dialog while a page loads. */
public class PageLoadClient extends WebViewClient {
	private final HealthIndicatorDetailActivity activity;

	public PageLoadClient(HealthIndicatorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissLoadingDialog();
	}
}
