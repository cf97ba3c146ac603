/*
 * Tap handler for best-seller lists: it opens ProductDetailActivity with the tapped Product's id
 * and a "from" marker.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.quickcheck.ProductDetailActivity;

import model.Product;

/** A tapped best seller opens its product detail. */
public class SellWellItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;

	public SellWellItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Any row whose item is not a Product, a null item included, is ignored.
		if (!(item instanceof Product)) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("productId", ((Product) item).getProductId());
		// The "from" value is always "PharmacyDetailActivity", whichever activity hosts the list.
		extras.putString("from", "PharmacyDetailActivity");
		activity.startActivityWithExtras(activity, ProductDetailActivity.class, false, "in", extras);
	}
}
