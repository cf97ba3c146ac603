/*
 * Runs off the UI thread when a search-history entry is chosen in PharmacySearchActivity. An entry
 * with coordinates goes straight to SearchResultTask.loadAround. One without them is first looked
 * up by name and replaced by a search result before the same call.
 */
package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.List;

import model.Pharmacy;

/**
 * A history entry is shown like a chosen search result; one kept without its place is first searched
 * again by name (/pharmacy/searchPharmacy).
 */
public class HistoryItemTask implements Runnable {
	private final PharmacySearchActivity activity;

	public HistoryItemTask(PharmacySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both latitude and longitude must be present; if either is missing, the name search runs.
		if (activity.selectedPharmacy.getLatitude() != null && activity.selectedPharmacy.getLongitude() != null) {
			SearchResultTask.loadAround(activity);
			return;
		}
		String name = activity.selectedPharmacy.getName();
		JSONObject answer = ApiRequest.post(PharmacySearchActivity.searchPharmacyUrl, ApiRequest.json("keyword", name,
				"currPage", 1, "pageSize", 50));
		List<Pharmacy> found = ApiRequest.list(answer, Pharmacy.class);
		if (found.isEmpty()) {
			// No results sends message 3: the network-failure text if no answer came at all,
			// otherwise a not-found notice.
			activity.handler.obtainMessage(3, answer == null ? ApiRequest.NETWORK_FAILED : "未找到该药店").sendToTarget();
			return;
		}
		// The first result is the fallback; an exact name match among up to 50 results takes
		// precedence. A null name therefore always keeps the first result.
		activity.selectedPharmacy = found.get(0);
		for (Pharmacy pharmacy : found) {
			if (name != null && name.equals(pharmacy.getName())) {
				activity.selectedPharmacy = pharmacy;
				break;
			}
		}
		SearchResultTask.loadAround(activity);
	}
}
