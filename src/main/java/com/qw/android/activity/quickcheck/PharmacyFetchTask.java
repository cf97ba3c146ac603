package com.qw.android.activity.quickcheck;

/** Loads the pharmacies around the located point, or the default ones without a fix. */
public class PharmacyFetchTask implements Runnable {
	private final PharmacyMapActivity activity;

	public PharmacyFetchTask(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.currentLocation == null) {
			NearbySearchTask.fetch(activity, null, null, 0f);
		} else {
			NearbySearchTask.fetch(activity, activity.currentLocation.getLongitude(),
					activity.currentLocation.getLatitude(), activity.distanceKm);
		}
	}
}
