package com.qw.android.activity.more;

import com.qw.android.activity.about.WebPageBridge;

/** The "demo" object of the service page: back walks the page history, then closes the screen. */
public class DataManager extends WebPageBridge {

	public DataManager(ServiceActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
