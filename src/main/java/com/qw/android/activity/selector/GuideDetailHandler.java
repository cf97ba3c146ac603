/*
 * Requests page activity.page of the indicators with a page size of 100 and blocks until the
 * answer returns. The activity's handler then binds the list or shows the message as a toast.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.HealthIndicator;

/** Loads the health indicators (/drug/queryHealthProgram): 1 with them, 2 with the message. */
public class GuideDetailHandler implements Runnable {
	private final HealthIndicatorActivity activity;

	public GuideDetailHandler(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.listUrl, ApiRequest.json("currPage", activity.page, "pageSize", 100));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, HealthIndicator.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
