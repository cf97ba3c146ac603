/*
 * Background job that fetches the sub-classes of activity.classId. It caches the raw answer per
 * class, stores the parsed list on the activity and signals the handler.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.ProductClassParser;

/** Loads the class's sub-classes (drug/querySecondProductClass), caching them under "2" and the class id: 1, or 2 when none came. */
public class DataLoadThread extends Thread {
	private final ProductSecondClassActivity activity;

	public DataLoadThread(ProductSecondClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("classId", activity.classId));
		// A failed request sends 2 and returns before anything is cached or replaced.
		if (!ApiRequest.isOk(answer)) {
			activity.handler37.sendEmptyMessage(2);
			return;
		}
		// The key carries the class id, so class "12" is cached under "2_12".
		activity.cacheStore.save("2_" + activity.classId, answer.toString());
		activity.classes = ProductClassParser.parseClassList(answer.toString());
		// Message 1 is sent even if the parsed list is empty, so the receiver has to check the
		// size.
		activity.handler37.sendEmptyMessage(1);
	}
}
