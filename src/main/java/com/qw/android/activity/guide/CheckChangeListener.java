/*
 * Sends a tap on a disease row down the same path as the row's add button: it builds a
 * DateSetListener for that group and child and calls its onClick with the tapped view.
 */
package com.qw.android.activity.guide;

import android.view.View;
import android.widget.ExpandableListView;

/** Tapping a chronic disease adds it, as its add button does. */
public class CheckChangeListener implements ExpandableListView.OnChildClickListener {
	private final AddDiseaseGuideItemActivity activity;

	public CheckChangeListener(AddDiseaseGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		new DateSetListener(activity.adapter, groupPosition, childPosition).onClick(v);
		return true;
	}
}
