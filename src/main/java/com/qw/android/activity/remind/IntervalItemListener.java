/*
 * Writes the picked interval into the form's interval field when an item of the choice dialog is
 * tapped.
 */
package com.qw.android.activity.remind;

import android.content.DialogInterface;

/** The chosen interval (its position + 1). */
public class IntervalItemListener implements DialogInterface.OnClickListener {
	private final RemindAddOrChangeActivity activity;

	public IntervalItemListener(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is zero-based, so the first item gives "1" and the third "3".
		activity.intervalText.setText(String.valueOf(which + 1));
	}
}
