/*
 * Collapses every other class group when one is clicked, looping over groupedClasses.size().
 * Returning false lets the list then expand or collapse the clicked group as usual.
 */
package com.qw.android.activity.guide;

import android.view.View;
import android.widget.ExpandableListView;

/** Opening a class group closes the others. */
public class FetchKeyListener implements ExpandableListView.OnGroupClickListener {
	private final AddDrugGuideItemActivity activity;

	public FetchKeyListener(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		for (int i = 0; i < activity.groupedClasses.size(); i++) {
			if (i != groupPosition) {
				parent.collapseGroup(i);
			}
		}
		return false;
	}
}
