/*
 * Sends a like request for the detail screen's message on a worker thread and reports to its
 * GuideDetailHandler. The package-private constructor takes any URL and success code, so other
 * like operations can reuse the same flow; the public constructor fixes the like-plus URL and
 * LIKED.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Likes the message (/mbr/likeCountsPlus): GuideDetailHandler 4, or 6. */
public class LikeAddTask extends Thread {
	private final HealthGuideDetailActivity activity;
	private final String url;
	private final int doneCode;

	public LikeAddTask(HealthGuideDetailActivity activity) {
		this(activity, activity.likePlusUrl, GuideDetailHandler.LIKED);
	}

	LikeAddTask(HealthGuideDetailActivity activity, String url, int doneCode) {
		this.activity = activity;
		this.url = url;
		this.doneCode = doneCode;
	}

	@Override
	public void run() {
		// Set on the worker thread before the network call.
		activity.likeRequestPending = true;
		// guide must already be loaded, because its likeId identifies the target.
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", BaseActivity.passportId, "id", activity.guide.getLikeId()));
		if (ApiRequest.isOk(answer)) {
			activity.handler.sendEmptyMessage(doneCode);
		} else {
			// A failure always reports FAILED with the server text, whatever doneCode was.
			activity.handler.obtainMessage(GuideDetailHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
