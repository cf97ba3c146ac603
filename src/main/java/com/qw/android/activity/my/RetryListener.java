/*
 * Dialog button listener for the member card screen; any button, whatever its which value, calls
 * loadData again.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** Loads the cards again. */
public class RetryListener implements DialogInterface.OnClickListener {
	private final MemberCardActivity activity;

	public RetryListener(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadData();
	}
}
