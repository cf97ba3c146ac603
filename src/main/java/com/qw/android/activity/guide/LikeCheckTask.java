/*
 * Asks on a worker thread whether the member likes the shown message, and passes the status to the
 * detail handler in arg1.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Asks whether the member likes the message (/mbr/checkLike): GuideDetailHandler 3 with likeStatus. */
public class LikeCheckTask extends Thread {
	private final HealthGuideDetailActivity activity;

	public LikeCheckTask(HealthGuideDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.checkLikeUrl, ApiRequest.json("token", BaseActivity.passportId,
				"id", activity.guide.getLikeId()));
		// A non-ok answer sends nothing, so the like view stays as it is.
		if (ApiRequest.isOk(answer)) {
			JSONObject body = answer.optJSONObject("body");
			// A missing body reports 0; otherwise likeStatus is sent, with 0 when the key is
			// absent.
			activity.handler.obtainMessage(GuideDetailHandler.LIKE_CHECKED, body == null ? 0 : body.optInt("likeStatus"), 0)
					.sendToTarget();
		}
	}
}
