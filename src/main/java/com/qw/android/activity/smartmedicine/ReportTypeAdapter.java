/*
 * Opens the product detail screen for a tapped recommended product, marking the origin as
 * "recommend".
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.quickcheck.ProductDetailActivity;

/** A tapped recommended product opens its detail. */
public class ReportTypeAdapter implements AdapterView.OnItemClickListener {
	private final RecommendListlActivity activity;

	public ReportTypeAdapter(RecommendListlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the product count has no product behind it and is ignored.
		if (position >= activity.products.size()) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("productId", activity.products.get(position).getProductId());
		extras.putString("from", "recommend");
		activity.startActivityWithExtras(activity, ProductDetailActivity.class, false, "in", extras);
	}
}
