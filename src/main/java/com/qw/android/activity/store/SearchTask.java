/*
 * Runs on a worker thread and sends up to 50 pharmacies matching the keyword to the search
 * screen's handler, or the server's message on failure.
 */
package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Pharmacy;

/** Searches pharmacies by the typed key (/pharmacy/searchPharmacy): 1 with them, 3 with the message. */
public class SearchTask implements Runnable {
	private final PharmacySearchActivity activity;
	private final String key;

	public SearchTask(PharmacySearchActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		// Only the first page is asked for, so matches past 50 are not fetched.
		JSONObject answer = ApiRequest.post(PharmacySearchActivity.searchPharmacyUrl, ApiRequest.json("keyword", key,
				"currPage", 1, "pageSize", 50));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
