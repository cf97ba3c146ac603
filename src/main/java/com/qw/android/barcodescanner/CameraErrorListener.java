package com.qw.android.barcodescanner;

import android.content.DialogInterface;

/** Closes the capture screen once its camera error is acknowledged or dismissed. */
public class CameraErrorListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final CaptureActivity activity;

	public CameraErrorListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
