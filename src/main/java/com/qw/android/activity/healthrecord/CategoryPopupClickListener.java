package com.qw.android.activity.healthrecord;

import android.view.View;

/** A tap beside the class lists closes the popup. */
public class CategoryPopupClickListener implements View.OnClickListener {
	private final HealthRecordProductListActivity activity;

	public CategoryPopupClickListener(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.categoryPopup.dismiss();
	}
}
