/*
 * Opens the product detail screen for the tapped drug, passing its product id and a from marker of
 * FamilyMedicalBoxGroupTab.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** A drug of the box opens its product detail. */
public class DrugItemClickListener implements AdapterView.OnItemClickListener {
	private final BoxDrugListActivity activity;

	public DrugItemClickListener(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the drug count has no drug behind it and is ignored.
		if (position >= activity.drugs.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("productId", activity.drugs.get(position).getProductId());
		bundle.putString("from", "FamilyMedicalBoxGroupTab");
		activity.launchActivityWithExtras(activity, ProductDetailActivity.class, false, "in", bundle);
	}
}
