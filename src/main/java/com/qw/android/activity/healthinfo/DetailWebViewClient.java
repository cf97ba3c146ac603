package com.qw.android.activity.healthinfo;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the article's links in its page, with the loading dialog while a page loads. */
public class DetailWebViewClient extends WebViewClient {
	private final HealthInfoDetailActivity activity;

	public DetailWebViewClient(HealthInfoDetailActivity activity) {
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
