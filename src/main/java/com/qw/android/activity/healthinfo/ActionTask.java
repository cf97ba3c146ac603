/*
 * Posts a like for one guide message on its own thread. run marks the activity as liking and calls
 * send with state 1. send posts the token and id to the given URL; on success it sends 4 with that
 * state as arg1 and the id as obj, otherwise 3 with the server's message.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Likes a guide message (favorite/likeCountsPlus): 4 with its id (arg1 1), 3 with the message when it failed. */
public class ActionTask extends Thread {
	private final HealthGuideDetailListActivity activity;
	private final String codeValue;
	private final String url;

	public ActionTask(HealthGuideDetailListActivity activity, String codeValue, String url) {
		this.activity = activity;
		this.codeValue = codeValue;
		this.url = url;
	}

	@Override
	public void run() {
		// Set before the request so that LikeClickListener ignores further taps until GuideHandler
		// clears the flag on the reply.
		activity.liking = true;
		send(activity, url, codeValue, 1);
	}

	static void send(HealthGuideDetailListActivity activity, String url, String id, int likeState) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", BaseActivity.passportId, "id", id));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(4, likeState, 0, id).sendToTarget();
		} else {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
