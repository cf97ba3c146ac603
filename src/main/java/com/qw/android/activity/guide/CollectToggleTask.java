/*
 * Sends a collect or cancel for the detail screen's guideId on a background thread. Success posts
 * COLLECTED with arg1 1 for method "2" and 0 otherwise; failure posts FAILED with the server's
 * message.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Collects ("2") or cancels ("3") the message (/mbr/collect): GuideDetailHandler 2 with the new state, or 6. */
public class CollectToggleTask extends Thread {
	private final HealthGuideDetailActivity activity;
	private final String method;

	public CollectToggleTask(HealthGuideDetailActivity activity, String method) {
		this.activity = activity;
		this.method = method;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.collectUrl, ApiRequest.json("token", BaseActivity.passportId,
				"objId", activity.guideId, "method", method));
		if (ApiRequest.isOk(answer)) {
			// The new state comes from the method that was sent, not from the reply, so the shown
			// state follows what was asked.
			activity.handler.obtainMessage(GuideDetailHandler.COLLECTED, "2".equals(method) ? 1 : 0, 0).sendToTarget();
		} else {
			activity.handler.obtainMessage(GuideDetailHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
