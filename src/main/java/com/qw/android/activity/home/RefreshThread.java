/*
 * Runs off the main thread with the passport id as token. On success the list is stored before the
 * handler is signalled, and the handler then merges in the items not yet shown.
 */
package com.qw.android.activity.home;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/** Fetches the pushed guidance messages (/dguide/fetchPushMsgList) into recentMessages, then 7 MSG_NOTIFY. */
public class RefreshThread extends Thread {
	private final MainPageActivity activity;

	public RefreshThread(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.pushMsgListUrl, ApiRequest.json("token", BaseActivity.passportId));
		// A failed answer sends nothing.
		if (ApiRequest.isOk(answer)) {
			activity.recentMessages = ApiRequest.list(answer, DrugGuideInfo.class);
			activity.mainHandler.sendEmptyMessage(7);
		}
	}
}
