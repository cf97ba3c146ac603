/*
 * Posts the order code. Only an ok answer with a body sends that body's status, as the message's
 * what, to activity.refreshHandler, and optInt gives 0 when status is absent. Any other reply
 * sends nothing.
 */
package com.qw.android.barcodescanner;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Asks for the order's state (promotion/order/branch/check/info): its status (1 used, 2 expired) as the message. */
public class ScrollToEndTask implements Runnable {
	private final QrCodeActivity activity;
	private final String orderCode;

	public ScrollToEndTask(QrCodeActivity activity, String orderCode) {
		this.activity = activity;
		this.orderCode = orderCode;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.checkInfoUrl, ApiRequest.json("orderCode", orderCode));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		if (ApiRequest.isOk(answer) && body != null) {
			activity.refreshHandler.sendEmptyMessage(body.optInt("status"));
		}
	}
}
