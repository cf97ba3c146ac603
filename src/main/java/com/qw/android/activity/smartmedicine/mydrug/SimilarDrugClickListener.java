/*
 * Opens ProductDetailActivity for the similar drug at a fixed adapter position, passing its
 * product id and "DrugDetailActivity" as "from".
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Bundle;
import android.view.View;

import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.quickcheck.ProductDetailActivity;

import bo.DrugInfo;

/** A tapped similar drug opens its product detail. */
public class SimilarDrugClickListener implements View.OnClickListener {
	private final DrugDetailActivity.SimilarDrugAdapter adapter;
	private final int position;

	public SimilarDrugClickListener(DrugDetailActivity.SimilarDrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The view must have been inflated with a BaseActivity context for this cast to hold.
		BaseActivity activity = (BaseActivity) v.getContext();
		DrugInfo drug = (DrugInfo) adapter.getItem(position);
		Bundle extras = new Bundle();
		// When the drug has no product id, its own id is sent instead.
		extras.putString("productId", drug.getProductId() != null ? drug.getProductId() : drug.getId());
		extras.putString("from", "DrugDetailActivity");
		activity.startActivityWithExtras(activity, ProductDetailActivity.class, false, "in", extras);
	}
}
