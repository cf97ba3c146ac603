/*
 * Looks up a product's promotion on a worker thread. The parsed Promotion, or null, is stored in
 * activity.productInfo before the handler is told, so 3035 can read it and 3036 finds it cleared.
 */
package com.qw.android.barcodescanner;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import model.Promotion;

/** Asks whether the scanned product has a promotion (promotion/scan): 3035 with it, 3036 without. */
public class PromotionScanRunnable implements Runnable {
	private final CaptureActivity activity;
	private final String productId;

	public PromotionScanRunnable(CaptureActivity activity, String productId) {
		this.activity = activity;
		this.productId = productId;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.scanPromotionUrl, ApiRequest.json("productId", productId, "token",
				BaseActivity.passportId));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// A missing answer, a non-ok status and a body that is not a JSON object each count as no
		// promotion.
		if (ApiRequest.isOk(answer) && body != null) {
			activity.productInfo = new Gson().fromJson(body.toString(), Promotion.class);
			activity.scanMessageHandler.sendEmptyMessage(3035);
		} else {
			activity.productInfo = null;
			activity.scanMessageHandler.sendEmptyMessage(3036);
		}
	}
}
