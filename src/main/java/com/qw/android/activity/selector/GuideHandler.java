/*
 * Asks for only the first page, with at most 100 products, for the factory code in activity.flag,
 * and blocks until the answer returns. The handler's what 2 fills the grid; what 3 shows the
 * message as a toast.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugInfo;

/** Loads the factory's products (/drug/queryFactoryProductList): 2 with them, 3 with the message. */
public class GuideHandler implements Runnable {
	private final FactoryDetailActivity activity;

	public GuideHandler(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.productListUrl, ApiRequest.json("code", activity.flag,
				"currPage", 1, "pageSize", 100));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.list(answer, DrugInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
