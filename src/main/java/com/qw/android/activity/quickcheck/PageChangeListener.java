package com.qw.android.activity.quickcheck;

import android.support.v4.view.ViewPager;

/** Marks the chosen tab; the symptom page loads its list when it is shown. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final SymptomActivity activity;

	public PageChangeListener(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.partTextView.setSelected(position == 0);
		activity.symptomTextView.setSelected(position == 1);
		if (position == 1) {
			activity.requireLogin();
		}
	}
}
