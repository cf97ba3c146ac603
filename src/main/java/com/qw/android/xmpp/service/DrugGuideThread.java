/*
 * A background runnable that posts the token to the given URL. It sends what 2 to the service
 * handler only when the answer succeeds and carries a non-empty list.
 */
package com.qw.android.xmpp.service;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the member's drug guide list (healthinfo/getDrugGuideList); news goes to the service handler (2). */
public class DrugGuideThread implements Runnable {
	private final QZAPPService service;
	private final String url;
	private final String passportId;

	public DrugGuideThread(QZAPPService service, String url, String passportId) {
		this.service = service;
		this.url = url;
		this.passportId = passportId;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", passportId));
		// The list is read as plain Objects only to test for entries, so an empty list sends
		// nothing.
		if (ApiRequest.isOk(answer) && !ApiRequest.list(answer, Object.class).isEmpty()) {
			service.serviceHandler.sendEmptyMessage(2);
		}
	}
}
