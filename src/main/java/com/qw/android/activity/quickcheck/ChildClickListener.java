/*
 * Toggles which category row shows its sub-list and keeps the open row in the activity's expanded
 * fields.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

import com.android.medicine.widget.MyListView;

/** Expands the tapped sub-class to show its classes, or folds it (one open at a time). */
public class ChildClickListener implements View.OnClickListener {
	private final ProductSecondClassActivity.CategoryAdapter adapter;
	private final int position;
	private final MyListView subList;

	public ChildClickListener(ProductSecondClassActivity.CategoryAdapter adapter, int position, MyListView subList) {
		this.adapter = adapter;
		this.position = position;
		this.subList = subList;
	}

	@Override
	public void onClick(View v) {
		// The view's context must be the ProductSecondClassActivity itself for this cast to work.
		ProductSecondClassActivity activity = (ProductSecondClassActivity) v.getContext();
		// Tapping the open row folds it; tapping any other row only records it as expanded and
		// leaves drawing its list to the adapter.
		if (activity.expanded && activity.expandedPosition == position) {
			activity.expanded = false;
			subList.setVisibility(View.GONE);
		} else {
			activity.expanded = true;
			activity.expandedPosition = position;
			activity.expandedList = subList;
		}
		// The adapter is refreshed after either change so that its rows are rebuilt.
		adapter.notifyDataSetChanged();
	}
}
