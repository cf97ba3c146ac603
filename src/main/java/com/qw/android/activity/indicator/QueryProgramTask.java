/*
 * Runs off the main thread and requests the page number held in the activity's page field. It then
 * posts to the activity's handler either the parsed HealthIndicator list or the server's message,
 * under the codes SaveResultHandler defines.
 */
package com.qw.android.activity.indicator;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.HealthIndicator;

/** Loads the health programs (/drug/queryHealthProgram): SaveResultHandler 1 with them, or 2. */
public class QueryProgramTask implements Runnable {
	private final HealthIndicatorActivity activity;

	public QueryProgramTask(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("currPage", activity.page));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(SaveResultHandler.LOADED, ApiRequest.list(answer, HealthIndicator.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(SaveResultHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
