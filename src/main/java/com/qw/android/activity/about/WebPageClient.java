package com.qw.android.activity.about;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;

/** Keeps links inside the screen's WebView and shows the loading dialog while a page loads. */
public class WebPageClient extends WebViewClient {
	private final BaseActivity activity;

	WebPageClient(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!activity.isFinishing()) {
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
