package com.qw.android.activity.healthrecord;

import android.view.View;

/** The list footer loads the next page of products. */
public class CollectToggleTask implements View.OnClickListener {
	private final HealthRecordProductListActivity activity;

	public CollectToggleTask(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMoreProducts();
	}
}
