/*
 * Dials the map screen's current phoneNumber. A null or empty number makes the tap do nothing.
 */
package com.qw.android.activity.more;

import android.view.View;

/** Calls the chosen store. */
public class PhoneClickListener implements View.OnClickListener {
	private final QZStoreMapActivity activity;

	public PhoneClickListener(QZStoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.phoneNumber != null && activity.phoneNumber.length() > 0) {
			activity.dialNumbers(activity.phoneNumber);
		}
	}
}
