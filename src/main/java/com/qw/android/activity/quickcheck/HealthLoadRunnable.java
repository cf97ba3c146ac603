/*
 * Posts an empty request to the activity's url; on success it parses the answer into the
 * activity's items, caches the raw text under "health_1", and then signals the handler.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.JsonParser;

/** Loads the health indicators (health/queryHealthProgram), caching them: 0 with some, 1 with none. */
public class HealthLoadRunnable implements Runnable {
	private final HealthIndicatorActivity activity;

	public HealthLoadRunnable(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.url, new JSONObject());
		if (ApiRequest.isOk(answer)) {
			activity.items = JsonParser.parseHealthIndicators(answer.toString());
			activity.cacheHelper.save("health_1", answer.toString());
		}
		// A failed request leaves the earlier items in place, so 0 can still be sent; null items
		// give 1.
		activity.handler.sendEmptyMessage(activity.items != null && activity.items.size() > 0 ? 0 : 1);
	}
}
