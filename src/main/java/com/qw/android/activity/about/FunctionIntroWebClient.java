package com.qw.android.activity.about;

public class FunctionIntroWebClient extends WebPageClient {

	public FunctionIntroWebClient(FunctionIntroActivity activity) {
		super(activity);
	}
}
