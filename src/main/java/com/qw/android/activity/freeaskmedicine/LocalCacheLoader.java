package com.qw.android.activity.freeaskmedicine;

/**
 * Without a location, the followed pharmacies kept on the phone are read for the "my follows" tab
 * (6).
 */
public class LocalCacheLoader implements Runnable {
	private final ChoosePharmacyActivity activity;

	public LocalCacheLoader(ChoosePharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.freeAskHandler.obtainMessage(6, activity.pharmacyRepo.getAttentionPharmacies()).sendToTarget();
	}
}
