package com.qw.android.activity.indicator;

import com.qw.android.activity.about.WebPageBridge;

/** The "demo" object of the program page: back walks the page history, then closes the screen. */
public class JavascriptBridge extends WebPageBridge {

	public JavascriptBridge(HealthIndicatorDetailActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
