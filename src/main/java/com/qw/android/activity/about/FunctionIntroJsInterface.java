/*
 * Binds the function-intro screen's handler and web view to the shared WebPageBridge.
 */
package com.qw.android.activity.about;

public class FunctionIntroJsInterface extends WebPageBridge {

	public FunctionIntroJsInterface(FunctionIntroActivity activity) {
		super(activity, activity.handler, activity.webView);
	}
}
