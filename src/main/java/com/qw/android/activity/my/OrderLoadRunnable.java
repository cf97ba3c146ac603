/*
 * Fetches one page of orders in the background, with replies on activity.handler.
 */
package com.qw.android.activity.my;

import model.Promotion;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Loads a page of the member's promotion orders (promotion/order/query/customer): 0 with them, 1 with the message. */
public class OrderLoadRunnable implements Runnable {
	private final MyPromotionOrderActivity activity;

	public OrderLoadRunnable(MyPromotionOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.url, ApiRequest.json("token", BaseActivity.passportId,
				"currPage", activity.pageNo, "pageSize", activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(0, ApiRequest.list(answer, Promotion.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
