package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.search.SearchActivity;

/** The search button of the product classes: opens the product search. */
public class SearchClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	public SearchClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityWithFlag(activity, SearchActivity.class, false, "in", "product");
	}
}
