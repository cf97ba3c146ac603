package com.qw.android.activity.about;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** The "demo" object the help pages call: back walks the page history, then closes the screen. */
public class WebPageBridge {
	private final Activity activity;
	private final Handler handler;
	private final WebView webView;

	public WebPageBridge(Activity activity, Handler handler, WebView webView) {
		this.activity = activity;
		this.handler = handler;
		this.webView = webView;
	}

	@JavascriptInterface
	public void back() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					activity.finish();
				}
			}
		});
	}
}
