/*
 * Fetches the factory profile by activity.flag, sent as "code", and blocks until the answer
 * returns. The body goes to the handler through optJSONObject, so it is null when the key is
 * absent; the handler then uses an empty profile.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the factory's profile (/drug/queryFactoryDetail): 1 with the answer's body, 3 with the message. */
public class FactoryDetailLoadRunnable implements Runnable {
	private final FactoryDetailActivity activity;

	public FactoryDetailLoadRunnable(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.detailUrl, ApiRequest.json("code", activity.flag));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, answer.optJSONObject("body")).sendToTarget();
		} else {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
