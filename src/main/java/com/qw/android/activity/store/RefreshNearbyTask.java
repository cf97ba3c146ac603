package com.qw.android.activity.store;

/** Loads the first page of nearby pharmacies again, in place of the list: 3 with it. */
public class RefreshNearbyTask extends FetchNearbyTask {
	public RefreshNearbyTask(NearbyStoreActivity activity) {
		super(activity);
	}

	@Override
	public void run() {
		load(1, 3);
	}
}
