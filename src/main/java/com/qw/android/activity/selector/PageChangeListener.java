/*
 * Reacts to pager selection by recoloring the two tab labels from resources and, on page 1,
 * starting the symptom load.
 */
package com.qw.android.activity.selector;

import android.support.v4.view.ViewPager;

import com.qw.android.R;

/** Marks the selected tab (body map or A–Z); the A–Z page loads the symptoms when first shown. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final SymptomActivity activity;

	public PageChangeListener(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int selected = activity.getResources().getColor(R.color.zise);
		int other = activity.getResources().getColor(R.color.second_text_color);
		activity.partTv.setTextColor(position == 0 ? selected : other);
		activity.symptomTv.setTextColor(position == 1 ? selected : other);
		// A null symptomAdapter serves as the not-yet-loaded flag; the load runs on selection only
		// while it is null.
		if (position == 1 && activity.symptomAdapter == null) {
			activity.loadSymptoms();
		}
	}

	/**
	 * Scrolling needs no work; only the final selection matters.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
