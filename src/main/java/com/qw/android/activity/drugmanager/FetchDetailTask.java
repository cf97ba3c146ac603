/*
 * Runs off the main thread, posts the product id and member id to the detail url, and parses the
 * answer body into a ProductDetail. Success is posted to the activity's dataHandler as 1, and
 * anything else as 7.
 */
package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.RequestParams;

import org.json.JSONObject;

import bo.ProductDetail;

/** Loads the product's detail (/drug/queryProductDetail): the data Handler hears 1 with it or 7 with the message. */
public class FetchDetailTask extends Thread {
	private final ProductDetailActivity activity;
	private final RequestParams request;

	public FetchDetailTask(ProductDetailActivity activity, RequestParams request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.detailUrl, ApiRequest.json("productId", request.getProductId(),
				"passportId", ProductDetailActivity.passportId));
		// body stays null when there is no answer at all or it has no "body" object.
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// Both checks are needed: an ok answer without a body is still reported as 7.
		if (ApiRequest.isOk(answer) && body != null) {
			activity.dataHandler.obtainMessage(1, new Gson().fromJson(body.toString(), ProductDetail.class)).sendToTarget();
		} else {
			activity.dataHandler.obtainMessage(7, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
