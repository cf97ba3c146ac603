package com.qw.android.activity.about;

public class ServiceTermsWebClient extends WebPageClient {

	public ServiceTermsWebClient(ServiceTermsActivity activity) {
		super(activity);
	}
}
