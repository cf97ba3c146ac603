/*
 * Opens the product detail for a tapped grid cell by indexing the static
 * FactoryDetailActivity.products by position. The grid adapter's order must therefore match that
 * list. It passes getId, not getProductId.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

/** A product of the factory's grid opens its detail. */
public class FactoryProductClickListener implements AdapterView.OnItemClickListener {
	private final FactoryDetailActivity activity;

	public FactoryProductClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductScreen.open(activity, FactoryDetailActivity.products.get(position).getId());
	}
}
