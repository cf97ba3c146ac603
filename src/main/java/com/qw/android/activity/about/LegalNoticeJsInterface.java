/*
 * Binds the legal-notice screen's handler and web view to the shared WebPageBridge.
 */
package com.qw.android.activity.about;

public class LegalNoticeJsInterface extends WebPageBridge {

	public LegalNoticeJsInterface(LegalNoticeActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
