package com.qw.android.activity.guide;

import com.qw.android.activity.about.WebPageBridge;

/** The "demo" object of the article page: back walks the page history, then closes the screen. */
public class JsBridge extends WebPageBridge {

	public JsBridge(HealthInfoDetailActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
