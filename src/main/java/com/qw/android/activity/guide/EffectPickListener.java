package com.qw.android.activity.guide;

/** Loads the next page of the chosen class's products. */
public class EffectPickListener extends Thread {
	private final AddDrugGuideItemActivity activity;

	public EffectPickListener(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.loadingMore) {
			activity.loadProductsTask.run();
		}
	}
}
