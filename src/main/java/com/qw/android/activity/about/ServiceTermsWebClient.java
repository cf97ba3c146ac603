/*
 * The service-terms screen's web client: LoadingWebViewClient, unchanged, bound to that screen.
 */
package com.qw.android.activity.about;

import com.qw.android.activity.LoadingWebViewClient;

public class ServiceTermsWebClient extends LoadingWebViewClient {

	public ServiceTermsWebClient(ServiceTermsActivity activity) {
		super(activity);
	}
}
