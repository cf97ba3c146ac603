/*
 * Sends the typed inviter number in the background, with replies on handler22.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Names the inviter's number (mbr/inviter): 2 done, 3 with the message. */
public class FaceManager implements Runnable {
	private final MyCommendActivity activity;
	private final String phone;

	public FaceManager(MyCommendActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		// The number is recorded on the activity before the request, so it is set whichever code
		// comes back.
		activity.pendingPhone = phone;
		ApiRequest.send(activity.handler22, activity.inviterUrl, ApiRequest.json("token", BaseActivity.passportId,
				"inviterMobile", phone), 2, 3);
	}
}
