/*
 * Closes the number-choice dialog and hands the chosen entry to the activity's dialer.
 */
package com.qw.android.activity;

import android.content.DialogInterface;

/** Dials the number picked from the list. */
public class PhoneDialListener implements DialogInterface.OnClickListener {
	private final BaseActivity activity;
	private final String[] dials;

	public PhoneDialListener(BaseActivity activity, String[] dials) {
		this.activity = activity;
		this.dials = dials;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which indexes dials, so the array must list the numbers in the dialog's order; trim
		// drops surrounding spaces.
		activity.dialPhoneNumbers(dials[which].trim());
	}
}
