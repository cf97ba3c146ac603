/*
 * Turns a tap on a best-seller row into a launch of the product detail screen. The row position
 * indexes the activity's products list, and a Bundle carries the product id and the calling
 * screen's name.
 */
package com.qw.android.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.drugmanager.ProductDetailActivity;

/** A best seller opens its drug detail. */
public class ProductItemClickListener implements AdapterView.OnItemClickListener {
	private final PharmacyDetailActivity activity;

	public ProductItemClickListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the list's size is ignored, so the get below cannot go out of
		// range.
		if (position >= activity.products.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("productId", activity.products.get(position).getId());
		bundle.putString("from", "PharmacyDetailActivity");
		activity.launchActivityWithExtras(activity, ProductDetailActivity.class, false, "in", bundle);
	}
}
