/*
 * Makes two posts in order, both keyed by the request's product id: the detail first, then the
 * review summary. Reviews are requested only after the detail succeeds. A failed review call sends
 * nothing, so the screen keeps its earlier review text.
 */
package com.qw.android.activity.quickcheck;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bean.AppraiseInfo;
import bean.ProductDetailRequest;
import bo.ProductInfo;

/** Loads the product (drug/queryProductDetail), then its reviews (dbox/fetchAppraiseDetail): 1 and 3, or 7 with the message. */
public class ProductDetailThread extends Thread {
	private final ProductDetailActivity activity;
	private final ProductDetailRequest request;

	public ProductDetailThread(ProductDetailActivity activity, ProductDetailRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		// isLoading is set here on the worker; the handler clears it on detail or failure.
		activity.isLoading = true;
		Gson gson = new Gson();
		JSONObject answer = ApiRequest.post(activity.productDetailUrl, ApiRequest.json("productId", request.getProductId()));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		if (!ApiRequest.isOk(answer) || body == null) {
			activity.detailHandler.obtainMessage(ProductDetailHandler.MSG_FAILED, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		activity.cachedUrl = activity.productDetailUrl;
		activity.product = gson.fromJson(body.toString(), ProductInfo.class);
		// The detail message goes out before the review post, so the product is shown without
		// waiting for reviews.
		activity.detailHandler.sendEmptyMessage(ProductDetailHandler.MSG_DETAIL);
		JSONObject appraise = ApiRequest.post(activity.appraiseUrl, ApiRequest.json("productId", request.getProductId()));
		if (ApiRequest.isOk(appraise) && appraise.optJSONObject("body") != null) {
			activity.appraiseInfo = gson.fromJson(appraise.optJSONObject("body").toString(), AppraiseInfo.class);
			activity.detailHandler.sendEmptyMessage(ProductDetailHandler.MSG_APPRAISE);
		}
	}
}
