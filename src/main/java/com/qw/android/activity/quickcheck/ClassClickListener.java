/*
 * Click listener for one class row, bound to its adapter and row position.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.view.View;

/** Opens the products of the tapped class ("classId"). */
public class ClassClickListener implements View.OnClickListener {
	private final ProductSecondClassActivity.ProductListAdapter adapter;
	private final int position;

	public ClassClickListener(ProductSecondClassActivity.ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// This cast requires the row to live in ProductSecondClassActivity.
		ProductSecondClassActivity activity = (ProductSecondClassActivity) v.getContext();
		Bundle bundle = new Bundle();
		// position is fixed when the listener is made, so it must still index adapter.items when
		// the tap arrives.
		bundle.putString("classId", adapter.items.get(position).getId());
		activity.startActivityWithExtras(activity, ProductListActivity.class, false, "in", bundle);
	}
}
