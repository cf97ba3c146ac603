/*
 * Runs off the main thread to fetch guidance for the activity's product and posts it to
 * dataHandler as code 6. Any failure posts nothing, so the guidance view keeps its state.
 */
package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/** Loads the latest medication guidance about the product (/dguide/fetchMsgLogByPid): 6 with it, when there is one. */
public class FetchGuideTask extends Thread {
	private final ProductDetailActivity activity;

	public FetchGuideTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.guideUrl, ApiRequest.json("passportId", ProductDetailActivity.passportId,
				"productId", activity.productId));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// Without a body, or when the answer is not ok, no message is sent, so no error is shown
		// either.
		if (ApiRequest.isOk(answer) && body != null) {
			activity.dataHandler.obtainMessage(6, new Gson().fromJson(body.toString(), DrugGuideInfo.class)).sendToTarget();
		}
	}
}
