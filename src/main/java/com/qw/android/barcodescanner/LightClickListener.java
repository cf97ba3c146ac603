package com.qw.android.barcodescanner;

import android.view.View;

/** The light button switches the camera's torch on and off. */
public class LightClickListener implements View.OnClickListener {
	private final CaptureActivity activity;
	private boolean on;

	public LightClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		on = !on;
		activity.getCameraManager().setTorch(on);
		v.setSelected(on);
	}
}
