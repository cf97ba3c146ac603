/*
 * Turns a tap on the search product list into opening that product's detail screen.
 */
package com.qw.android.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.quickcheck.ProductDetailActivity;

/** Opens the tapped drug's detail. */
public class ProductItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchProductListActivity activity;

	public ProductItemClickListener(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past products.size() has no product behind it, so the tap is ignored.
		if (position >= activity.products.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("productId", activity.products.get(position).getProductId());
		// Tells the detail screen which screen opened it.
		bundle.putString("from", "SearchProductListActivity");
		activity.startActivityWithExtras(activity, ProductDetailActivity.class, false, "in", bundle);
	}
}
