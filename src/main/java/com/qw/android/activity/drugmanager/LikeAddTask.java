/*
 * Opens the product detail page for a bought drug, passing its product code as "productId".
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.view.View;

import bo.ConsumeDetail;

/** A bought drug opens its product detail. */
public class LikeAddTask implements View.OnClickListener {
	private final ConsumeDetail detail;

	public LikeAddTask(ConsumeHistoryActivity.ConsumeListAdapter adapter, ConsumeDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		ConsumeHistoryActivity activity = ProductItemClickListener.activityOf(v);
		Bundle bundle = new Bundle();
		// The product code is the id the detail page loads.
		bundle.putString("productId", detail.getProductCode());
		activity.launchActivityWithExtras(activity, ProductDetailActivity.class, false, "in", bundle);
	}
}
