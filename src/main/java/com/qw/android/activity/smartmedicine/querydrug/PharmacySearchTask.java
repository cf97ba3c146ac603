package com.qw.android.activity.smartmedicine.querydrug;

import com.qw.android.activity.ApiRequest;

import model.Pharmacy;

import org.json.JSONObject;

/**
 * Searches the pharmacies of the city around the latest location (store/search/region?v=2.1) with
 * the filters given: 1 with the page (arg1 = its index), 5 with the failure message.
 */
public class PharmacySearchTask implements Runnable {
	static final int PAGE_SIZE = 10;
	private final PharmacyListActivity activity;
	private final JSONObject request;
	private final int pageIndex;

	public PharmacySearchTask(PharmacyListActivity activity, int pageIndex, String cityCode, String provinceCode, String name,
			float distance, String category, String region, int type, int sortMode) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.request = ApiRequest.json("province", activity.currentProvince, "city", activity.currentCity, "cityCode",
				cityCode, "provinceCode", provinceCode, "lat", activity.latestLat, "lng", activity.latestLng, "name", name,
				"distance", distance, "tag", category, "region", region, "type", type, "sort", sortMode, "currPage",
				pageIndex, "pageSize", PAGE_SIZE, "version", "2.1.1");
	}

	@Override
	public void run() {
		deliver(activity, PharmacyListActivity.REGION_URL, request, pageIndex, 1);
	}

	/** Posts the search; what carries the pharmacies (arg1 = the page), 5 the failure message. */
	static void deliver(PharmacyListActivity activity, String url, JSONObject request, int pageIndex, int what) {
		JSONObject answer = ApiRequest.post(url, request);
		if (ApiRequest.isOk(answer)) {
			activity.messageHandler.obtainMessage(what, pageIndex, 0, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			activity.messageHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
