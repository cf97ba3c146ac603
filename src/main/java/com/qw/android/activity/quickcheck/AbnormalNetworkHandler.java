/*
 * Handles the body-part query results on the no-network screen and leaves their display to
 * SpmBodyQuery.show.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

/** Opens the body part's sub-parts or symptoms in place of the no-network notice. */
public class AbnormalNetworkHandler extends Handler {
	private final AbnormalNetworkActivity activity;

	public AbnormalNetworkHandler(AbnormalNetworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A network failure closes the loading dialog and keeps this screen open with a toast.
		if (msg.what == SpmBodyQuery.MSG_NETWORK) {
			com.qw.android.util.DialogUtil.dismissLoading();
			activity.showShortToast(com.qw.android.activity.ApiRequest.NETWORK_FAILED);
		} else if (SpmBodyQuery.show(activity, msg, activity.keyword, activity.bodyCode, activity.sexVal,
				activity.population, activity.position) && msg.what != SpmBodyQuery.MSG_NO_DATA) {
			// The screen closes only when show reports it handled the message and the result was
			// not MSG_NO_DATA, so an empty result keeps this notice on screen.
			activity.finish();
		}
	}
}
