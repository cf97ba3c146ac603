/*
 * Sends one like or unlike on the detail list screen, on a worker thread. Every result shares the
 * LIKE code and is told apart by arg1.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Likes (/mbr/likeCountsPlus) or un-likes (likeCountsDecrease) a message: ChildClickListener 3 with its likeId and new state. */
public class LikeRequestTask extends Thread {
	private final HealthGuideDetailListActivity activity;
	private final String url;
	private final String likeId;

	public LikeRequestTask(HealthGuideDetailListActivity activity, String url, String likeId) {
		this.activity = activity;
		this.url = url;
		this.likeId = likeId;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", BaseActivity.passportId, "id", likeId));
		if (ApiRequest.isOk(answer)) {
			// arg1 is 1 (now liked) when url equals the plus URL and 0 otherwise; obj carries
			// likeId so the handler can find the message. The check is string equality, so url
			// must be one of the activity's own URL values.
			activity.handler.obtainMessage(ChildClickListener.LIKE, url.equals(activity.likePlusUrl) ? 1 : 0, 0, likeId)
					.sendToTarget();
		} else {
			// arg1 of -1 marks a failure, and obj then holds the server text instead of likeId.
			activity.handler.obtainMessage(ChildClickListener.LIKE, -1, 0, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
