/*
 * Sends a like change for the article on the info detail screen, on a worker thread. A subclass
 * passes another URL and success code through the package-private constructor, as LikeDecreaseTask
 * does with UNLIKED. Failures always report FAILED with the server text.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Likes the article (/theme/likeHealthCountsPlus): DetailMessageHandler 2, or 4. */
public class LikePlusTask extends Thread {
	private final HealthInfoDetailActivity activity;
	private final String url;
	private final int doneCode;

	public LikePlusTask(HealthInfoDetailActivity activity) {
		this(activity, activity.likePlusUrl, DetailMessageHandler.LIKED);
	}

	/**
	 * The success code is fixed per instance, so one task reports exactly one outcome code on
	 * success.
	 */
	LikePlusTask(HealthInfoDetailActivity activity, String url, int doneCode) {
		this.activity = activity;
		this.url = url;
		this.doneCode = doneCode;
	}

	@Override
	public void run() {
		// info must already be loaded, because its id identifies the target.
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", BaseActivity.passportId, "id", activity.info.getId()));
		if (ApiRequest.isOk(answer)) {
			activity.handler.sendEmptyMessage(doneCode);
		} else {
			activity.handler.obtainMessage(DetailMessageHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
