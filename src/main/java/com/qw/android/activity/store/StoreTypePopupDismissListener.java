package com.qw.android.activity.store;

import android.widget.PopupWindow;

import com.qw.android.R;

/** The store type popup closed: its arrow points down again. */
public class StoreTypePopupDismissListener implements PopupWindow.OnDismissListener {
	private final NearbyStoreActivity activity;

	public StoreTypePopupDismissListener(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.storeTypeArrow.setImageResource(R.drawable.icon_arrow_down);
	}
}
