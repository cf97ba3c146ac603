/*
 * Turns a row click on the factory's product list into the product detail screen through
 * ProductScreen.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

/** A product of the factory's list opens its detail. */
public class ListTabSwitchTask implements AdapterView.OnItemClickListener {
	private final FactoryDrugListActivity activity;

	public ListTabSwitchTask(FactoryDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the static FactoryDetailActivity.products, which must match the rows
		// the list shows.
		ProductScreen.open(activity, FactoryDetailActivity.products.get(position).getId());
	}
}
