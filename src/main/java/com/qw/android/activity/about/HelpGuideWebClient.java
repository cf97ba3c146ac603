/*
 * The help-guide screen's web client: LoadingWebViewClient, unchanged, bound to that screen.
 */
package com.qw.android.activity.about;

import com.qw.android.activity.LoadingWebViewClient;

public class HelpGuideWebClient extends LoadingWebViewClient {

	public HelpGuideWebClient(HelpGuideActivity activity) {
		super(activity);
	}
}
