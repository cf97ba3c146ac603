package com.qw.android.activity.smartmedicine.querydrug;

import com.qw.android.activity.ApiRequest;

/** Loads a page of the pharmacies of the whole country (store/search/nationwide): 2 with it, 5 the message. */
public class NationwideLoader implements Runnable {
	private final PharmacyListActivity activity;

	public NationwideLoader(PharmacyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PharmacySearchTask.deliver(activity, activity.nationwideUrl, ApiRequest.json("lat", activity.latestLat, "lng",
				activity.latestLng, "currPage", activity.pageIndex, "pageSize", PharmacySearchTask.PAGE_SIZE, "version",
				"2.1.1"), activity.pageIndex, 2);
	}
}
