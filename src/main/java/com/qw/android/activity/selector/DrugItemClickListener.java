/*
 * Opens the product detail for a tapped once-used drug. It reads from filteredDrugList, so the
 * index matches the filtered rows on screen.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

/** A once-used drug opens its detail. */
public class DrugItemClickListener implements AdapterView.OnItemClickListener {
	private final OnceDrugActivity activity;

	public DrugItemClickListener(OnceDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the filtered list are ignored.
		if (position < activity.filteredDrugList.size()) {
			ProductScreen.open(activity, activity.filteredDrugList.get(position).getProductId());
		}
	}
}
