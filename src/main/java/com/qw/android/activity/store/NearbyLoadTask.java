/*
 * Background step after a location fix on the map: it looks up the area code for the fix and hands
 * the position and code to RefreshMapTask.loadAround.
 */
package com.qw.android.activity.store;

import com.amap.api.location.AMapLocation;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Finds the area of the located position (/pharmacy/getAreaCode) and loads the pharmacies around it: 2 with them. */
public class NearbyLoadTask implements Runnable {
	private final PharmacyMapActivity activity;
	private final AMapLocation location;

	public NearbyLoadTask(PharmacyMapActivity activity, AMapLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void run() {
		JSONObject area = ApiRequest.post(PharmacyMapActivity.areaCodeUrl, ApiRequest.json("lat", location.getLatitude(),
				"lng", location.getLongitude()));
		JSONObject body = area == null ? null : area.optJSONObject("body");
		// A failed or bodiless area answer still loads the surroundings with a null code; this
		// task itself sends no failure message.
		RefreshMapTask.loadAround(activity, location.getLatitude(), location.getLongitude(), body == null ? null
				: body.optString("code"));
	}
}
