package com.qw.android.activity.drugmanager;

import android.view.View;

/** The list footer loads the next page of matching products. */
public class FooterClickListener implements View.OnClickListener {
	private final SelectDrugToBoxActivity activity;

	public FooterClickListener(SelectDrugToBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.keyword != null && activity.keyword.length() > 0 && activity.checkNetwork()) {
			new SearchTask(activity).start();
		}
	}
}
