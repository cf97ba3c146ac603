/*
 * Dismisses the dialog and does nothing else, so no record request is started.
 */
package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

/** "Cancel" keeps the record. */
public class CancelClickListener implements DialogInterface.OnClickListener {
	public CancelClickListener(HealthRecordInsertRecordActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
