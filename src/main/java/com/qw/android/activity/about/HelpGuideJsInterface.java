/*
 * Binds the help-guide screen's handler and web view to the shared WebPageBridge.
 */
package com.qw.android.activity.about;

public class HelpGuideJsInterface extends WebPageBridge {

	public HelpGuideJsInterface(HelpGuideActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
