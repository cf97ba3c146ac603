/*
 * A background runnable that posts the token to the given URL and reads the answer as a pharmacy
 * list. It saves that list as followed pharmacies in the service's message store.
 */
package com.qw.android.xmpp.service;

import model.Pharmacy;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.List;

/** Loads the pharmacies the member may chat with (alternative/im/select) into the followed-pharmacy store. */
public class AlternativeListThread implements Runnable {
	private final QZAPPService service;
	private final String url;
	private final String passportId;

	public AlternativeListThread(QZAPPService service, String url, String passportId) {
		this.service = service;
		this.url = url;
		this.passportId = passportId;
	}

	@Override
	public void run() {
		// With an empty passport id, no request is made.
		if (passportId.length() == 0) {
			return;
		}
		List<Pharmacy> pharmacies = ApiRequest.list(ApiRequest.post(url, ApiRequest.json("token", passportId)), Pharmacy.class);
		// An empty list saves nothing, so any stored pharmacies stay as they were.
		if (!pharmacies.isEmpty()) {
			service.messageStore.saveAttention(pharmacies);
		}
	}
}
