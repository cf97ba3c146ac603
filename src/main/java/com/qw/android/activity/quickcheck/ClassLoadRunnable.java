/*
 * Background job that posts an empty JSON body to the class query URL. On an OK answer it replaces
 * the class list and caches the raw answer, then reports 0 or 1 to the screen's handler.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.ProductClassParser;

/** Loads the product classes (drug/queryProductClass), caching them under "1": 0 with some, 1 without. */
public class ClassLoadRunnable implements Runnable {
	private final ProductFirstClassActivity activity;

	public ClassLoadRunnable(ProductFirstClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryClassUrl, new JSONObject());
		if (ApiRequest.isOk(answer)) {
			// Classes are only replaced on an OK answer, and the cache is written only after
			// parsing.
			activity.classes = ProductClassParser.parseClasses(answer.toString());
			activity.cache.save("1", answer.toString());
		}
		// After a failed request the list keeps whatever it held before, so a list loaded earlier
		// still yields 0.
		activity.handler.sendEmptyMessage(activity.classes != null && activity.classes.size() > 0 ? 0 : 1);
	}
}
