/*
 * Opens the product list for a tapped entry of the recommended-drug list, passing that class's id
 * and name as extras.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import bo.DrugInfo;

/** A tapped recommended drug class opens its product list. */
public class DrugItemClickListener implements AdapterView.OnItemClickListener {
	private final RecommendSmallClassActivity activity;

	public DrugItemClickListener(RecommendSmallClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the list size has no drug behind it, so the tap is dropped instead
		// of failing in get.
		if (position >= activity.drugList.size()) {
			return;
		}
		DrugInfo drug = activity.drugList.get(position);
		Bundle extras = new Bundle();
		extras.putString("classId", drug.getId());
		extras.putString("className", drug.getName());
		activity.startActivityWithExtras(activity, RecommendListlActivity.class, false, "in", extras);
	}
}
