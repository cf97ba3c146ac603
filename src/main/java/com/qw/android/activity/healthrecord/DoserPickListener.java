/*
 * The chosen index is the pager's page index. If that page is already showing, the user is
 * selected directly; otherwise the pager is moved there.
 */
package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

/** The picked medication user becomes the pager's page, whose records load. */
public class DoserPickListener implements DialogInterface.OnClickListener {
	private final HealthRecordHistoryActivity activity;

	public DoserPickListener(HealthRecordHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Setting the page the pager already shows would not change the page, so the user is
		// selected here instead.
		if (activity.doserPager.getCurrentItem() == which) {
			activity.selectDoser(which);
		} else {
			// The activity is the pager's page-change listener (set when the users arrive), so the
			// page change is handled there.
			activity.doserPager.setCurrentItem(which);
		}
	}
}
