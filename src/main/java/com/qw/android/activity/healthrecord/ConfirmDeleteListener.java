/*
 * Confirm button handler that shows a progress indicator and then starts the record deletion.
 */
package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

import com.qw.android.util.DialogUtil;

/** "OK" deletes the record. */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	private final HealthRecordInsertRecordActivity activity;

	public ConfirmDeleteListener(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Progress is shown before the delete starts, so it is already up while the request runs.
		DialogUtil.showProgress(activity);
		activity.startDeleteRecord();
	}
}
