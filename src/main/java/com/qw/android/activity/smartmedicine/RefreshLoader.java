/*
 * Fetches the coupon again on a worker thread for the current passport and hands a Gson-parsed
 * Promotion, or the error text, to the coupon screen's handler.
 */
package com.qw.android.activity.smartmedicine;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import model.Promotion;

import org.json.JSONObject;

/** Reloads the coupon (promotion/query/pro): 0 with the promotion, 1 with the failure message. */
public class RefreshLoader implements Runnable {
	private final CouponDetailActivity activity;

	public RefreshLoader(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The URL is built from the shared server base, not from a field of the activity.
		JSONObject answer = ApiRequest.post(BaseActivity.apiServerUrl + "promotion/query/pro",
				ApiRequest.json("id", activity.couponId, "passportId", BaseActivity.secondaryPassportId));
		// A successful reply without a body object counts as a failure, so message 0 never carries
		// null.
		if (ApiRequest.isOk(answer) && answer.optJSONObject("body") != null) {
			activity.handler.obtainMessage(0, new Gson().fromJson(answer.optJSONObject("body").toString(), Promotion.class))
					.sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
