/*
 * Dismisses the exit dialog by cancelling it. The activity passed in is not kept.
 */
package com.qw.android.activity.home;

import android.content.DialogInterface;

/** Exit cancelled: the home screen stays. */
public class CancelExitListener implements DialogInterface.OnClickListener {

	public CancelExitListener(HomeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
