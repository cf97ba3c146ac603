package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Pharmacy;

/**
 * Loads the next page of pharmacies near the position in the chosen store type
 * (/pharmacy/fetchNearPharmacy): 2 with the page (arg1: the number of pages), 4 with the message.
 */
public class FetchNearbyTask implements Runnable {
	final NearbyStoreActivity activity;

	public FetchNearbyTask(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		load(activity.pageIndex, 2);
	}

	void load(int page, int what) {
		JSONObject answer = ApiRequest.post(NearbyStoreActivity.fetchNearPharmacyUrl, ApiRequest.json("lat",
				activity.latitude, "lng", activity.longitude, "code", activity.geogInfo.getCode(), "type",
				activity.storeTypeIndex, "currPage", page, "pageSize", 10));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		JSONObject body = answer.optJSONObject("body");
		int pages = body == null ? page : body.optInt("totalPages", page);
		activity.handler.obtainMessage(what, pages, 0, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
	}
}
