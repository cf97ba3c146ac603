/*
 * Opens the product detail screen for a tapped coupon product, marking the origin as "coupon".
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.quickcheck.ProductDetailActivity;

/** A tapped coupon product opens its detail. */
public class ProductClickListener implements AdapterView.OnItemClickListener {
	private final CouponDetailActivity activity;

	public ProductClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle extras = new Bundle();
		// The position indexes products with no bounds check, so each row of the list view must
		// match one product in order.
		extras.putString("productId", activity.products.get(position).getProId());
		extras.putString("from", "coupon");
		activity.startActivityWithExtras(activity, ProductDetailActivity.class, false, "in", extras);
	}
}
