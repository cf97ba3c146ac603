/*
 * The function-intro screen's web client: LoadingWebViewClient, unchanged, bound to that screen.
 */
package com.qw.android.activity.about;

import com.qw.android.activity.LoadingWebViewClient;

public class FunctionIntroWebClient extends LoadingWebViewClient {

	public FunctionIntroWebClient(FunctionIntroActivity activity) {
		super(activity);
	}
}
