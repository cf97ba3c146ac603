/*
 * The activity argument is not stored. The button only dismisses the dialog it was pressed on.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** Closes the message. */
public class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(MemberCardActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
