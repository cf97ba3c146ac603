/*
 * Opens the product behind a tapped row of the factory's product list.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped product of the factory. */
public class DrugItemClickListener implements AdapterView.OnItemClickListener {
	private final FactoryDrugListActivity activity;

	public DrugItemClickListener(FactoryDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the static FactoryDetailActivity.products list, not the adapter, so
		// that list must still match the rows shown.
		Products.open(activity, FactoryDetailActivity.products.get(position).getProductId());
	}
}
