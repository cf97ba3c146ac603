package com.qw.android.activity.quickcheck;

/** Loads the disease again (its detail and formulas). */
public class LoadRunnable implements Runnable {
	private final DiseaseDetailActivity activity;

	public LoadRunnable(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindAppService();
	}
}
