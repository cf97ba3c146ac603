package com.android.medicineCommon.h5;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.FinalDataBase;
import com.google.gson.Gson;

/**
 * Bridge of a local H5 page (added as "Android"): the page reads the request parameters the
 * screen set (getHttpParams, as JSON) and the server address (getBaseUrl), and may show or hide
 * the progress bar, which is also shown while a page loads.
 */
public class AppWebInterface {

	private final WebView webView;
	private final LinearLayout progressLayout;
	private HttpParamsModel httpParams;

	public AppWebInterface(WebView webView, LinearLayout progressLayout) {
		this.webView = webView;
		this.progressLayout = progressLayout;
		if (webView != null) {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					setProgressVisible(true);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					setProgressVisible(false);
				}
			});
		}
	}

	public void setHttpParams(HttpParamsModel httpParams) {
		this.httpParams = httpParams;
	}

	private void setProgressVisible(final boolean visible) {
		if (progressLayout == null) {
			return;
		}
		progressLayout.post(new Runnable() {
			@Override
			public void run() {
				progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	@JavascriptInterface
	public String getHttpParams() {
		return httpParams == null ? "{}" : new Gson().toJson(httpParams);
	}

	@JavascriptInterface
	public String getBaseUrl() {
		return FinalDataBase.BASE_URL_NEW;
	}

	@JavascriptInterface
	public void showProgress() {
		setProgressVisible(true);
	}

	@JavascriptInterface
	public void hideProgress() {
		setProgressVisible(false);
	}
}
