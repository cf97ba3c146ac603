package com.qw.android.activity.more;

import com.qw.android.activity.about.WebPageBridge;

/** The "demo" object of the FAQ page: back walks the page history, then closes the screen. */
public class QuestionJsInterface extends WebPageBridge {

	public QuestionJsInterface(QuestionActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
