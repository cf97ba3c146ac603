package com.qw.android.activity.login;

import com.qw.android.activity.home.DetailWebViewClient;

/** The agreement's links stay in its WebView. */
public class AgreementWebViewClient extends DetailWebViewClient {

	public AgreementWebViewClient(AgreementActivity activity) {
		super(activity);
	}
}
