/*
 * Handles a child tap in the class popup: marks the child in the adapter, records it as the only
 * selected entry, makes its id the activity's class filter and reloads the products through
 * ProductLoadTask.
 */
package com.qw.android.activity.guide;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;

import model.ProductCategory;

/** A sub-class picked in the class popup becomes the filter: its name shows and its products load from page 1. */
public class SubmitKeyListener implements ExpandableListView.OnChildClickListener {
	private final AddDrugGuideItemActivity activity;
	private final AddDrugGuideItemActivity.ClassExpandableAdapter adapter;
	private final HashMap<Integer, String> selectedItem;

	public SubmitKeyListener(AddDrugGuideItemActivity activity, AddDrugGuideItemActivity.ClassExpandableAdapter adapter,
			HashMap<Integer, String> selectedItem) {
		this.activity = activity;
		this.adapter = adapter;
		this.selectedItem = selectedItem;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		ProductCategory picked = adapter.getChildItem(groupPosition, childPosition);
		adapter.setSelectedChild(groupPosition, childPosition);
		adapter.notifyDataSetChanged();
		// Cleared first, so the map holds a single group-to-id entry for the current pick.
		selectedItem.clear();
		selectedItem.put(groupPosition, picked.getId());
		activity.classId = picked.getId();
		// The place filter is reset, so a new class does not keep a place chosen under the old
		// one.
		activity.selectedMakeplace = null;
		activity.nameTextView.setText(picked.getName());
		activity.classPopup.dismiss();
		ProductLoadTask.reload(activity);
		// Returning true tells the list that the click is consumed.
		return true;
	}
}
