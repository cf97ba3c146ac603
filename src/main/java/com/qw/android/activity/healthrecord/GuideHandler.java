/*
 * The activity is ignored, and the dialog only closes.
 */
package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

/** "Cancel" keeps the photo. */
public class GuideHandler implements DialogInterface.OnClickListener {
	public GuideHandler(HealthRecordPhotoPagerActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
