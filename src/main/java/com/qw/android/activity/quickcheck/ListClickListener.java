package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.util.NetworkUtil;

/** A tap on the no-network notice loads the products once the network is back. */
public class ListClickListener implements View.OnClickListener {
	private final ProductListActivity activity;

	public ListClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.abnormalNetworkLayout.setVisibility(View.GONE);
			activity.productListLayout.setVisibility(View.VISIBLE);
			activity.stopLocationUpdates();
		}
	}
}
