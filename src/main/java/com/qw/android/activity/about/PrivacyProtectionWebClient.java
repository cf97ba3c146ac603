package com.qw.android.activity.about;

public class PrivacyProtectionWebClient extends WebPageClient {

	public PrivacyProtectionWebClient(PrivacyProtectionActivity activity) {
		super(activity);
	}
}
