package com.qw.android.activity.store;

/** Loads the highlighted pharmacy's detail (/pharmacy/fetchPharmacyDetail) for the info panel: 1 with it, 4 with the message. */
public class MarkerLoadTask implements Runnable {
	private final PharmacyMapActivity activity;

	public MarkerLoadTask(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MarkerClickTask.loadDetail(activity, activity.selectedPharmacy.getCode());
	}
}
