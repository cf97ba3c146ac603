/*
 * Runs on a worker thread. It posts the coupon form, read from the activity's fields, and on
 * success stores the parsed order on the activity. It then signals the activity's handler, which
 * reads activity.order after message 1.
 */
package com.qw.android.barcodescanner;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import model.Order;

/** Submits the coupon (promotion/account) with quantity, price and inviter: 1 with the order, 2 with the message. */
public class CouponRequestRunnable implements Runnable {
	private final ScanDrugWithCouponActivity activity;

	public CouponRequestRunnable(ScanDrugWithCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Quantity, price and inviter are read from the edit boxes on this worker thread and sent
		// as trimmed strings, not as numbers.
		JSONObject answer = ApiRequest.post(activity.accountUrl, ApiRequest.json("token", BaseActivity.passportId,
				"promotionId", activity.promotion.getId(), "productId", activity.promotion.getProductId(), "quantity",
				activity.numEdit.getText().toString().trim(), "price", activity.priceEdit.getText().toString().trim(),
				"inviter", activity.inviterEdit.getText().toString().trim()));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		if (ApiRequest.isOk(answer) && body != null) {
			// activity.order is set before message 1 is sent, so the handler always finds it
			// filled in.
			activity.order = new Gson().fromJson(body.toString(), Order.class);
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
