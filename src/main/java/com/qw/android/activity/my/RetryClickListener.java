/*
 * Fetches the recommended app list for the Android platform and passes the result to the
 * activity's handler.
 */
package com.qw.android.activity.my;

import model.RecommendApp;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the recommended apps (goodApp/goodAppList): 0 with them, 1 with the message. */
public class RetryClickListener implements Runnable {
	private final RecommendAppListActivity activity;

	public RetryClickListener(RecommendAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.url, ApiRequest.json("platform", "android"));
		if (ApiRequest.isOk(answer)) {
			// For message 0, msg.obj is whatever ApiRequest.list builds from the answer, with
			// RecommendApp as the element class.
			activity.handler.obtainMessage(0, ApiRequest.list(answer, RecommendApp.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
