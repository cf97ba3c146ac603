/*
 * Posts one collect request for a guide message on its own thread, sending the token, the message
 * id as objId and method "2". It then shows a toast on the UI thread with either the success text
 * or the server's message.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Collects a guide message for the member (mbr/collect) and says how it went. */
public class DialPhoneTask extends Thread {
	private final HealthGuideDetailListActivity activity;
	private final String id;

	public DialPhoneTask(HealthGuideDetailListActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void run() {
		final JSONObject answer = ApiRequest.post(activity.collectUrl, ApiRequest.json("token", BaseActivity.passportId,
				"objId", id, "method", "2"));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showShortToast(ApiRequest.isOk(answer) ? "收藏成功" : ApiRequest.message(answer));
			}
		});
	}
}
