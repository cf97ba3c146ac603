/*
 * Dialog button listener for the consume history screen. It passes its purchase's group position,
 * with -1 as the child position, to GuideItemClickListener.start.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

/** "Yes" deletes the whole purchase. */
public class AddButtonClickListener implements DialogInterface.OnClickListener {
	private final ConsumeHistoryActivity activity;
	private final int groupPosition;

	public AddButtonClickListener(ConsumeHistoryActivity activity, int groupPosition) {
		this.activity = activity;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GuideItemClickListener.start(activity, groupPosition, -1);
	}
}
