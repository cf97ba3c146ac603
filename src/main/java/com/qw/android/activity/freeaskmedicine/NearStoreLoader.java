/*
 * Worker that posts the activity's chosen province, city, district and street to searchUrl. It
 * sends the parsed Pharmacy list (code 3) or the server message (code 5) to freeAskHandler.
 */
package com.qw.android.activity.freeaskmedicine;

import com.qw.android.activity.ApiRequest;

import model.Pharmacy;

import org.json.JSONObject;

/**
 * Loads the pharmacies near the chosen location that take free questions (store/search/offer/name):
 * 3 with them, 5 with the failure message.
 */
public class NearStoreLoader implements Runnable {
	private final ChoosePharmacyActivity activity;

	public NearStoreLoader(ChoosePharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// currPage is fixed at 1, so each run fetches only the first pageSize stores, and
		// FreeAskHandler replaces the near list with them.
		JSONObject answer = ApiRequest.post(activity.searchUrl, ApiRequest.json("province", activity.selectedProvince, "city",
				activity.selectedCity, "county", activity.selectedDistrict, "street", activity.selectedStreet, "currPage", 1,
				"pageSize", activity.pageSize, "version", "2.1.1"));
		if (ApiRequest.isOk(answer)) {
			activity.freeAskHandler.obtainMessage(3, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			activity.freeAskHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
