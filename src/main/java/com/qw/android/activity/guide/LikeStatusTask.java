/*
 * Asks on a worker thread whether the member likes the shown article, and passes the status to the
 * detail handler in arg1.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Asks whether the member likes the article (/mbr/checkLike): DetailMessageHandler 1 with likeStatus. */
public class LikeStatusTask extends Thread {
	private final HealthInfoDetailActivity activity;

	public LikeStatusTask(HealthInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.checkLikeUrl, ApiRequest.json("token", BaseActivity.passportId,
				"id", activity.info.getId()));
		// A non-ok answer sends nothing.
		if (ApiRequest.isOk(answer)) {
			JSONObject body = answer.optJSONObject("body");
			// A missing body reports 0; otherwise likeStatus is sent, with 0 when the key is
			// absent.
			activity.handler.obtainMessage(DetailMessageHandler.CHECKED, body == null ? 0 : body.optInt("likeStatus"), 0)
					.sendToTarget();
		}
	}
}
