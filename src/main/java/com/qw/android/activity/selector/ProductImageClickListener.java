package com.qw.android.activity.selector;

import android.view.View;

import com.qw.android.activity.home.BaseActivity;

/** The picture of a formula drug row opens the detail of the product it shows. */
public class ProductImageClickListener implements View.OnClickListener {
	private final DiseaseDetailActivity.ProductAdapter adapter;

	public ProductImageClickListener(DiseaseDetailActivity.ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BaseActivity activity = (BaseActivity) v.getContext();
		ProductScreen.open(activity, adapter.productId);
	}
}
