package com.qw.android.activity.smartmedicine.querydrug;

import android.widget.PopupWindow;

/** A closed drop-down (catalog, distance, sort) brightens the dimmed window again. */
public class CatalogDismissListener implements PopupWindow.OnDismissListener {
	private final PharmacyListActivity activity;

	public CatalogDismissListener(PharmacyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.windowParams.alpha = 1f;
		activity.getWindow().setAttributes(activity.windowParams);
	}
}
