package com.qw.android.barcodescanner;

import android.content.DialogInterface;

/** After the scanned text is read, scanning starts again. */
public class OkListener implements DialogInterface.OnClickListener {
	private final CaptureActivity activity;

	public OkListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.restartPreviewAfterDelay(0L);
	}
}
