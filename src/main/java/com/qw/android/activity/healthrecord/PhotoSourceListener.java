/*
 * Any index other than 0 opens the gallery.
 */
package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

/** The photo source: the camera (0) or the gallery (1). */
public class PhotoSourceListener implements DialogInterface.OnClickListener {
	private final HealthRecordInsertRecordActivity activity;

	public PhotoSourceListener(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.takePhoto();
		} else {
			activity.pickImage();
		}
	}
}
