/*
 * Confirms deleting one drug of a purchase, using the group and child positions captured when the
 * dialog was built.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

/** "Yes" deletes one drug of a purchase. */
public class GuideTypeLoadTask implements DialogInterface.OnClickListener {
	private final ConsumeHistoryActivity activity;
	private final int groupPosition;
	private final int childPosition;

	public GuideTypeLoadTask(ConsumeHistoryActivity activity, int groupPosition, int childPosition) {
		this.activity = activity;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// start checks the network, selects the purchase and its drug at these positions, shows
		// progress and starts the delete thread. The pressed button (which) is ignored.
		GuideItemClickListener.start(activity, groupPosition, childPosition);
	}
}
