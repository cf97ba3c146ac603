/*
 * Background loader of one pharmacy's detail by code. loadDetail is shared with MarkerLoadTask, so
 * both report to the map's handler the same way.
 */
package com.qw.android.activity.store;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Pharmacy;

/** Loads the detail of the tapped marker's pharmacy (its code is the marker's title): 1 with it, 4 with the message. */
public class MarkerClickTask implements Runnable {
	private final PharmacyMapActivity activity;
	private final String code;

	public MarkerClickTask(PharmacyMapActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void run() {
		loadDetail(activity, code);
	}

	/**
	 * Success needs both an ok answer and a body. The body is parsed with Gson into a Pharmacy and
	 * sent as 1; otherwise 4 carries the server message.
	 */
	static void loadDetail(PharmacyMapActivity activity, String code) {
		JSONObject answer = ApiRequest.post(PharmacyMapActivity.detailUrl, ApiRequest.json("code", code));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		if (ApiRequest.isOk(answer) && body != null) {
			activity.handler.obtainMessage(1, new Gson().fromJson(body.toString(), Pharmacy.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
