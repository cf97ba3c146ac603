package com.qw.android.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qw.android.R;

/** Keeps links inside the screen's WebView and shows the screen's loading dialog while a page loads. */
public class LoadingWebViewClient extends WebViewClient {
	private final BaseActivity activity;

	public LoadingWebViewClient(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!activity.isFinishing() && activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissLoadingDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.dismissLoadingDialog();
		activity.showShortToast(activity.getResources().getString(R.string.network_non_link));
	}
}
