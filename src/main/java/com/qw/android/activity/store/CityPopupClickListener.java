package com.qw.android.activity.store;

import android.view.View;

/** A tap on the city notice closes it. */
public class CityPopupClickListener implements View.OnClickListener {
	private final NearbyStoreActivity activity;

	public CityPopupClickListener(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cityPopup.dismiss();
	}
}
