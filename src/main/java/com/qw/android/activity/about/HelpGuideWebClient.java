package com.qw.android.activity.about;

public class HelpGuideWebClient extends WebPageClient {

	public HelpGuideWebClient(HelpGuideActivity activity) {
		super(activity);
	}
}
