package com.qw.android.activity.drugmanager;

import android.view.View;

/** The maker's line shows its whole name, or folds it back to one line. */
public class FactoryClickListener implements View.OnClickListener {
	private final ProductDetailActivity activity;

	public FactoryClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isExpanded = !activity.isExpanded;
		activity.makePlaceText.setSingleLine(!activity.isExpanded);
	}
}
