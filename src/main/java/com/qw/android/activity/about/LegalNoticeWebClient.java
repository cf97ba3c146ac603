package com.qw.android.activity.about;

public class LegalNoticeWebClient extends WebPageClient {

	public LegalNoticeWebClient(LegalNoticeActivity activity) {
		super(activity);
	}
}
