/*
 * Reads the clicked row's position from the view tag, looks up that item in the adapter, and opens
 * the product list screen searching by the item's name.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.view.View;

import com.qw.android.activity.home.BaseActivity;

/** "More" of a formula drug row opens the products of that drug's name. */
public class ProductMoreClickListener implements View.OnClickListener {
	private final DiseaseDetailActivity.ProductAdapter adapter;

	public ProductMoreClickListener(DiseaseDetailActivity.ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BaseActivity activity = (BaseActivity) v.getContext();
		Bundle bundle = new Bundle();
		// The view's tag must hold an Integer index into adapter.items.
		bundle.putString("keyword", adapter.items.get((Integer) v.getTag()).getName());
		activity.launchActivityWithExtras(activity, MedicalInfoProductActivity.class, false, "in", bundle);
	}
}
