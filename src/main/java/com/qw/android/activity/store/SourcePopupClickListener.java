package com.qw.android.activity.store;

import android.view.View;

/** A tap beside the store types closes the popup. */
public class SourcePopupClickListener implements View.OnClickListener {
	private final NearbyStoreActivity activity;

	public SourcePopupClickListener(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.storeTypePopup.dismiss();
	}
}
