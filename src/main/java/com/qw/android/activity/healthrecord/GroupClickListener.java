/*
 * Toggles a group by hand and records which group was tapped.
 */
package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.ExpandableListView;

/** A class of the popup shows or hides its sub-classes. */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	private final HealthRecordProductListActivity activity;

	public GroupClickListener(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Stored before toggling, so the selection updates even when the tap collapses the group.
		activity.selectedGroup = groupPosition;
		if (parent.isGroupExpanded(groupPosition)) {
			parent.collapseGroup(groupPosition);
		} else {
			parent.expandGroup(groupPosition);
		}
		// Returning true consumes the click, so the list does not toggle the group a second time.
		return true;
	}
}
