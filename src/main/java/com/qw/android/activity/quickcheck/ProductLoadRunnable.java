/*
 * Runs in the background for the product detail screen. It posts the product id with the signed-in
 * token, stores a parsed Promotion or null on the activity, and then always signals the detail
 * handler, which reads that field.
 */
package com.qw.android.activity.quickcheck;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import model.Promotion;

/** Asks whether the product has a promotion (promotion/scan): 5 with it (or none). */
public class ProductLoadRunnable implements Runnable {
	private final ProductDetailActivity activity;

	public ProductLoadRunnable(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.promotionUrl, ApiRequest.json("productId", activity.productId,
				"token", BaseActivity.passportId));
		// A missing answer, a missing body or an answer that is not ok leaves promotion null, so
		// the handler sees no promotion rather than an earlier one.
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		activity.promotion = ApiRequest.isOk(answer) && body != null ? new Gson().fromJson(body.toString(), Promotion.class)
				: null;
		activity.detailHandler.sendEmptyMessage(ProductDetailHandler.MSG_PROMOTION);
	}
}
