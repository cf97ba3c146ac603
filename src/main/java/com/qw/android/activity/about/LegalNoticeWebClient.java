/*
 * The legal-notice screen's web client: LoadingWebViewClient, unchanged, bound to that screen.
 */
package com.qw.android.activity.about;

import com.qw.android.activity.LoadingWebViewClient;

public class LegalNoticeWebClient extends LoadingWebViewClient {

	public LegalNoticeWebClient(LegalNoticeActivity activity) {
		super(activity);
	}
}
