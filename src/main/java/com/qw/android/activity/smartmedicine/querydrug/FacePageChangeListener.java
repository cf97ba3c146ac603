package com.qw.android.activity.smartmedicine.querydrug;

import model.Pharmacy;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/**
 * Searches the pharmacies of the chosen city by name around its location
 * (store/search/region?v=2.1): 0 with them, 1 with the failure message. An answer for an older
 * keyword is dropped.
 */
public class FacePageChangeListener implements Runnable {
	private final SearchPharmacyActivity activity;

	public FacePageChangeListener(SearchPharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String keyword = activity.keyword;
		JSONObject answer = ApiRequest.post(SearchPharmacyActivity.REGION_URL, ApiRequest.json("name", keyword, "cityCode",
				activity.locator.getCityId(), "lat", activity.locator.getLatitude(), "lng", activity.locator.getLongitude(),
				"currPage", 1, "pageSize", 20, "version", "2.1.1"));
		if (!keyword.equals(activity.keyword)) {
			return;
		}
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(0, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
