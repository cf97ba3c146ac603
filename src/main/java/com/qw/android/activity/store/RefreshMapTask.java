package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Pharmacy;

/** Loads the pharmacies around the map's centre (/pharmacy/fetchDefaultPharmacy): 2 with them, 4 with the message. */
public class RefreshMapTask implements Runnable {
	private final PharmacyMapActivity activity;
	private final double lng;
	private final double lat;

	public RefreshMapTask(PharmacyMapActivity activity, double lng, double lat) {
		this.activity = activity;
		this.lng = lng;
		this.lat = lat;
	}

	@Override
	public void run() {
		loadAround(activity, lat, lng, null);
	}

	/** Posts the position (and its area code, when known) and hands the pharmacies to the map. */
	static void loadAround(PharmacyMapActivity activity, double lat, double lng, String areaCode) {
		JSONObject answer = ApiRequest.post(PharmacyMapActivity.defaultPharmacyUrl, ApiRequest.json("lat", lat, "lng", lng,
				"code", areaCode == null ? "" : areaCode));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
