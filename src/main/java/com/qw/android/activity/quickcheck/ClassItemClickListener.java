/*
 * Turns a tap on a product class into a launch of the sub-class screen, passing that class's id
 * and name in a Bundle under "classId" and "className".
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import bo.DrugInfo;

/** Opens the tapped class's sub-classes ("classId", "className"). */
public class ClassItemClickListener implements AdapterView.OnItemClickListener {
	private final ProductFirstClassActivity activity;

	public ClassItemClickListener(ProductFirstClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is used directly as an index into activity.classes, so the rows must
		// be shown in the same order as that list.
		DrugInfo item = activity.classes.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("classId", item.getId());
		bundle.putString("className", item.getName());
		// The Bundle is the only data passed to the sub-class screen.
		activity.startActivityWithExtras(activity, ProductSecondClassActivity.class, false, "in", bundle);
	}
}
