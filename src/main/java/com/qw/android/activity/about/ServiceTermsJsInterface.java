/*
 * Binds the service-terms screen's handler and web view to the shared WebPageBridge.
 */
package com.qw.android.activity.about;

public class ServiceTermsJsInterface extends WebPageBridge {

	public ServiceTermsJsInterface(ServiceTermsActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
