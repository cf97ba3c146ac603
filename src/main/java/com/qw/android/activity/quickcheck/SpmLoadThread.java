/*
 * Fetches the full symptom list in the background for the quick-check screen. It stores the raw
 * answer in the cache and the parsed list on the activity, then tells handler38 the outcome.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.SpmParser;

/** Loads every symptom (spm/querySpmInfoList), caching them under "1": 0 with some, 1 with none, 2 with no answer. */
public class SpmLoadThread implements Runnable {
	private final QuickCheckActivity activity;

	public SpmLoadThread(QuickCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.spmUrl, new JSONObject());
		if (!ApiRequest.isOk(answer)) {
			activity.handler38.sendEmptyMessage(2);
			return;
		}
		// The answer is saved before parsing, so it is cached even when it holds no symptoms.
		activity.cacheStore.save("1", answer.toString());
		activity.spmInfos = SpmParser.parseSpmList(answer.toString());
		// spmInfos is set before the message is sent, so the handler's code 0 can read it.
		activity.handler38.sendEmptyMessage(activity.spmInfos.size() > 0 ? 0 : 1);
	}
}
