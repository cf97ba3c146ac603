package com.qw.android.activity.healthrecord;

import android.content.Intent;

import bo.ProductInfo;

/** Loads the first page of products again, after the class or the maker changed (on the main thread). */
public class ProductRunnable implements Runnable {
	private final HealthRecordProductListActivity activity;

	public ProductRunnable(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageNo = 1;
		activity.displayedProducts.clear();
		activity.productAdapter.notifyDataSetChanged();
		if (activity.productList.getAdapter() == null) {
			activity.productList.setAdapter(activity.productAdapter);
		}
		if (activity.checkNetwork()) {
			new AddButtonClickListener(activity).start();
		}
	}

	/** Hands the chosen product back to the record page (result 21, "product_info"). */
	static void choose(HealthRecordProductListActivity activity, ProductInfo product) {
		Intent data = new Intent();
		data.putExtra("product_info", product);
		data.putExtra("medical_name", product.getName());
		activity.setResult(21, data);
		activity.finish();
		activity.overrideTransition("out");
	}
}
