package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;

/** "手动添加" goes back to the drug form with the typed name and no product. */
public class HandAddClickListener implements View.OnClickListener {
	private final SearchFromDatabaseActivity activity;

	public HandAddClickListener(SearchFromDatabaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchItemClickListener.choose(activity, activity.searchEditText.getText().toString().trim(), null);
	}
}
