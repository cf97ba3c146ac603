package com.qw.android.activity.store;

import com.amap.api.maps.model.CameraPosition;

/** Half a second after the map stopped moving, the pharmacies around its centre load (not while showing a search result). */
public class CameraIdleTask implements Runnable {
	private final PharmacyMapActivity activity;
	private final CameraPosition position;

	public CameraIdleTask(PharmacyMapActivity activity, CameraPosition position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		if (!activity.searchFlag && position != null && position.target != null) {
			activity.refreshMap(position.target.latitude, position.target.longitude);
		}
	}
}
