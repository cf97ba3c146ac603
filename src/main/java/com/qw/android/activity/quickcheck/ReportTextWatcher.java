package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.activity.BaseActivity;

import bean.ProductInfo2;

/** A tap on a formula product's picture opens the product (its position is the picture's tag). */
public class ReportTextWatcher implements View.OnClickListener {
	private final DiseaseDetailActivity.ProductAdapter adapter;

	public ReportTextWatcher(DiseaseDetailActivity.ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ProductInfo2 product = (ProductInfo2) adapter.getItem((Integer) v.getTag());
		Products.open((BaseActivity) v.getContext(), product.getId());
	}
}
