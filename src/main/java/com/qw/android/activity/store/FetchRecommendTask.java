/*
 * Background job for the nearby-store list. It first resolves the area for the activity's latitude
 * and longitude, then asks for the recommended pharmacies of that area code and store type. Both
 * results reach the activity's handler together as message 1, in an Object[] holding the area
 * Pharmacy and the list. A failure at either step sends 4 with the server message and stops.
 */
package com.qw.android.activity.store;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import model.Pharmacy;

/**
 * Finds the area of the position (/pharmacy/getAreaCode) and the pharmacies recommended there
 * (/pharmacy/fetchRecommendPharmacy): 1 with the area and them, 4 with the message.
 */
public class FetchRecommendTask implements Runnable {
	private final NearbyStoreActivity activity;

	public FetchRecommendTask(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject area = ApiRequest.post(NearbyStoreActivity.areaCodeUrl, ApiRequest.json("lat", activity.latitude, "lng",
				activity.longitude));
		JSONObject body = area == null ? null : area.optJSONObject("body");
		// An ok answer without a body also counts as failure, because the second request needs the
		// area's code.
		if (!ApiRequest.isOk(area) || body == null) {
			activity.handler.obtainMessage(4, ApiRequest.message(area)).sendToTarget();
			return;
		}
		// The area body is mapped to a Pharmacy. Its code feeds the second request, and the
		// handler keeps the whole object as geogInfo.
		Pharmacy geogInfo = new Gson().fromJson(body.toString(), Pharmacy.class);
		JSONObject answer = ApiRequest.post(NearbyStoreActivity.fetchRecommendPharmacyUrl, ApiRequest.json("lat",
				activity.latitude, "lng", activity.longitude, "code", geogInfo.getCode(), "type", activity.storeTypeIndex));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<Pharmacy> recommended = ApiRequest.list(answer, Pharmacy.class);
		activity.handler.obtainMessage(1, new Object[] { geogInfo, recommended }).sendToTarget();
	}
}
