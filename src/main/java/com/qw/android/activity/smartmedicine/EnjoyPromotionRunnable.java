/*
 * Posts the coupon claim on a worker thread and reports back through the coupon screen's handler,
 * parsing the reply body into an Order with Gson.
 */
package com.qw.android.activity.smartmedicine;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import bo.DrugInfo;
import model.Order;

import org.json.JSONObject;

/**
 * Claims the coupon for its first product (promotion/2qrcode): 2 with the order, 1 with the failure
 * message.
 */
public class EnjoyPromotionRunnable implements Runnable {
	private final CouponDetailActivity activity;

	public EnjoyPromotionRunnable(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The claim is always made for the first listed product, so the promotion must hold at
		// least one product.
		DrugInfo product = activity.promotion.getProducts().get(0);
		JSONObject answer = ApiRequest.post(activity.qrcodeUrl, ApiRequest.json("promotionId", activity.couponId, "proId",
				product.getProId(), "passportId", BaseActivity.secondaryPassportId));
		// A successful reply without a body object counts as a failure, so message 2 always
		// carries a parsed Order.
		if (ApiRequest.isOk(answer) && answer.optJSONObject("body") != null) {
			activity.handler.obtainMessage(2, new Gson().fromJson(answer.optJSONObject("body").toString(), Order.class))
					.sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
