/*
 * Binds the privacy-protection screen's handler and web view to the shared WebPageBridge.
 */
package com.qw.android.activity.about;

public class PrivacyProtectionJsInterface extends WebPageBridge {

	public PrivacyProtectionJsInterface(PrivacyProtectionActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
