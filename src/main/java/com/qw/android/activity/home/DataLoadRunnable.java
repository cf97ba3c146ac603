/*
 * Runs off the main thread and asks for the first page of recent messages, sized by maxItems, with
 * the passport id as token. The list is stored on the activity before the handler is signalled, so
 * the handler reads it from there.
 */
package com.qw.android.activity.home;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/** Loads the recent guidance messages (/dguide/fetchRecentMsgLog) into messages: 1 MSG_REFRESH, else 5 MSG_ERROR. */
public class DataLoadRunnable implements Runnable {
	private final MainPageActivity activity;

	public DataLoadRunnable(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.recentMsgLogUrl, ApiRequest.json("token", BaseActivity.passportId,
				"currPage", 1, "pageSize", activity.maxItems));
		if (ApiRequest.isOk(answer)) {
			activity.messages = ApiRequest.list(answer, DrugGuideInfo.class);
			activity.mainHandler.sendEmptyMessage(1);
		} else {
			activity.mainHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
