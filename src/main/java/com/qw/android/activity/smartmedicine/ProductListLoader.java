/*
 * Runs off the main thread, posting the class and the activity's current page, and passes the
 * parsed list or the error text to its handler.
 */
package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ApiRequest;

import bo.DrugInfo;

import org.json.JSONObject;

/**
 * Loads the next page of the class's products (drug/queryRecommendProductByClass): 0 with them, 1
 * with the failure message.
 */
public class ProductListLoader implements Runnable {
	/**
	 * The handler compares each page's size with this value to decide whether more pages remain.
	 */
	static final int PAGE_SIZE = 10;
	private final RecommendListlActivity activity;

	public ProductListLoader(RecommendListlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.productUrl, ApiRequest.json("classId", activity.classId,
				"currPage", activity.page, "pageSize", PAGE_SIZE));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(0, ApiRequest.list(answer, DrugInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
