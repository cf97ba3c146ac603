/*
 * A background runnable that posts the login token and the activity's group to the
 * certificate-check URL. On a failing answer it posts that answer's message to the activity
 * handler.
 */
package com.qw.android.xmpp.chat;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Asks im/cert/check whether the pharmacy takes messages: a refusal's message disables sending (5). */
public class CitySideBarListener implements Runnable {
	private final ChatActivity activity;

	public CitySideBarListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.certCheckUrl, ApiRequest.json("token", BaseActivity.passportId,
				"groupId", activity.groupId));
		// A null answer posts nothing, as does a successful one.
		if (answer != null && !ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
