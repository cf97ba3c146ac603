/*
 * A background runnable that reads the passport id from the "QzAppInfo" preferences and posts it
 * to healthinfo/queryAttentionList. On success it sends what 3 to the service handler.
 */
package com.qw.android.xmpp.service;

import android.content.Context;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the member's chronic-disease subscriptions (healthinfo/queryAttentionList); the health pages refresh (3). */
public class DrugGuideSyncThread implements Runnable {
	private final QZAPPService service;

	public DrugGuideSyncThread(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String passportId = service.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).getString("passportId", "");
		// No request is made without a stored passport id.
		if (passportId.length() == 0) {
			return;
		}
		JSONObject answer = ApiRequest.post(QZAPPService.apiServerUrl + "healthinfo/queryAttentionList",
				ApiRequest.json("token", passportId));
		// The answer's data is not read here; success alone triggers 3.
		if (ApiRequest.isOk(answer)) {
			service.serviceHandler.sendEmptyMessage(3);
		}
	}
}
