/*
 * Takes the tapped maker name as factoryId, shows it, resets paging to page 1, and empties the
 * loaded products.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.AdapterView;

/** Filters the products by the tapped maker and loads them from the first page. */
public class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	private final ProductListActivity activity;

	public PlaceItemClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.placePopup.dismiss();
		activity.factoryId = activity.placeNames.get(position);
		activity.factoryTv.setText(activity.factoryId);
		activity.page = 1;
		activity.loadedProducts.clear();
		// The adapter is created only when the first page arrives, so it may still be null here.
		if (activity.productAdapter != null) {
			activity.productAdapter.notifyDataSetChanged();
		}
		activity.stopLocationUpdates();
	}
}
