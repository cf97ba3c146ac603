/*
 * Runs off the main thread. It posts the chosen productId and hands the answer's body object to
 * the form's handler.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the chosen product's usage (drug/getProductUsage): 0 with it, 2 with the failure message. */
public class ProductUsageTask implements Runnable {
	private final AddOrEditDrugActivity activity;

	public ProductUsageTask(AddOrEditDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.productUsageUrl, ApiRequest.json("productId", activity.productId));
		// An ok answer with no body is reported as 2, the same code ProductHandler uses for a
		// failed save.
		if (ApiRequest.isOk(answer) && answer.optJSONObject("body") != null) {
			activity.handler.obtainMessage(0, answer.optJSONObject("body")).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
