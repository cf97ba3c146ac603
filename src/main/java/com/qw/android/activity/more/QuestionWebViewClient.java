package com.qw.android.activity.more;

import com.qw.android.activity.home.DetailWebViewClient;

/** The help page's links stay in its WebView, with the loading dialog while a page loads. */
public class QuestionWebViewClient extends DetailWebViewClient {

	public QuestionWebViewClient(QuestionActivity activity) {
		super(activity);
	}
}
