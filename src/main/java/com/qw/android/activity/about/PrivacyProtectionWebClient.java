/*
 * The privacy-protection screen's web client: LoadingWebViewClient, unchanged, bound to that
 * screen, with nothing overridden.
 */
package com.qw.android.activity.about;

import com.qw.android.activity.LoadingWebViewClient;

public class PrivacyProtectionWebClient extends LoadingWebViewClient {

	public PrivacyProtectionWebClient(PrivacyProtectionActivity activity) {
		super(activity);
	}
}
