/*
 * Handles a tap on a sub-class in the expandable class list. It highlights the tapped sub-class,
 * stores its id on the activity, and starts loading the classes under it.
 */
package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.ExpandableListView;

/** A sub-class of the popup is marked and the classes under it load. */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {
	private final HealthRecordProductListActivity activity;
	private final HealthRecordProductListActivity.ExpandableCategoryAdapter adapter;

	public ChildClickListener(HealthRecordProductListActivity activity,
			HealthRecordProductListActivity.ExpandableCategoryAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		adapter.setSelectedPosition(groupPosition, childPosition);
		adapter.notifyDataSetChanged();
		// The id is stored on the activity before loadSubCategories runs.
		activity.firstChildId = adapter.getChildItem(groupPosition, childPosition).getId();
		activity.loadSubCategories();
		// Returning true marks the click as handled, so the list skips its default child-click
		// handling.
		return true;
	}
}
