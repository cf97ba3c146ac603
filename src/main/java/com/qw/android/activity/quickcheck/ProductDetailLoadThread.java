/*
 * Posts the factory code, held in the activity's sourceFlag, to the detail url. On a good answer
 * with a body, Gson maps that body into the activity's detail before the handler is signalled.
 */
package com.qw.android.activity.quickcheck;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.FactoryInfo;

/** Loads the factory's detail (factory/queryFactoryDetail): 1 when loaded, 3 with the message when not. */
public class ProductDetailLoadThread implements Runnable {
	private final FactoryDetailActivity activity;

	public ProductDetailLoadThread(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.detailUrl, ApiRequest.json("factoryCode", activity.sourceFlag));
		// A null answer, or one without a body object, counts as a failure, and ApiRequest.message
		// supplies the text sent with 3.
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		if (ApiRequest.isOk(answer) && body != null) {
			activity.detail = new Gson().fromJson(body.toString(), FactoryInfo.class);
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
