package com.qw.android.barcodescanner;

import android.view.View;

/** The capture screen's back button. */
public class BackClickListener implements View.OnClickListener {
	private final CaptureActivity activity;

	public BackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.applyTransition("out");
	}
}
