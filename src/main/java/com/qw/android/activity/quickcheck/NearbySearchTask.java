/*
 * Searches pharmacies for the map screen. run hands its fixed coordinates and distance to fetch,
 * which PharmacyFetchTask also calls directly. fetch stores the parsed list in the activity's
 * pharmacies and signals the handler.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.PharmacyInfo;

/** Loads the pharmacies within distance km of a point (pharmacy/fetchDefaultPharmacy): 1 with some, 2 with none. */
public class NearbySearchTask implements Runnable {
	private final PharmacyMapActivity activity;
	private final double longitude;
	private final double latitude;
	private final float distance;

	public NearbySearchTask(PharmacyMapActivity activity, double longitude, double latitude, float distance) {
		this.activity = activity;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance = distance;
	}

	@Override
	public void run() {
		fetch(activity, longitude, latitude, distance);
	}

	/**
	 * The coordinates are boxed so that a null longitude can mean no fix, which posts an empty
	 * request. Calls from run always pass real coordinates.
	 */
	static void fetch(PharmacyMapActivity activity, Double longitude, Double latitude, float distance) {
		// A distance of zero or less is sent as 1, so 0f becomes 1.
		JSONObject request = longitude == null ? new JSONObject() : ApiRequest.json("longitude", longitude,
				"latitude", latitude, "distance", distance > 0 ? distance : 1);
		activity.pharmacies = ApiRequest.list(ApiRequest.post(PharmacyMapActivity.DEFAULT_PHARMACY_URL, request),
				PharmacyInfo.class);
		activity.handler.sendEmptyMessage(activity.pharmacies.size() > 0 ? 1 : 2);
	}
}
