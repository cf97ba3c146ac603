package com.qw.android.barcodescanner;

import android.view.View;

/** The scanned-products screen's back button. */
public class FacePageChangeListener implements View.OnClickListener {
	private final ScanDrugActivity activity;

	public FacePageChangeListener(ScanDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.applyTransition("out");
	}
}
