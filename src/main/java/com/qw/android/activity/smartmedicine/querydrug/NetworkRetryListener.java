/*
 * Retry handler for the pharmacy detail screen: once a network is present, it swaps the error view
 * for the store info and calls requireLogin to load again.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.view.View;

import com.qw.android.util.NetworkUtil;

/** Tapping the network-error view loads the pharmacy once a network is there. */
public class NetworkRetryListener implements View.OnClickListener {
	private final PharmacyDetailActivity activity;

	public NetworkRetryListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no network the tap does nothing and the error view stays up.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.abnormalNetworkLayout.setVisibility(View.GONE);
			activity.storeInfoLayout.setVisibility(View.VISIBLE);
			activity.requireLogin();
		}
	}
}
