/*
 * Tracks the two-tab pager. On each page change it colours the active tab's label in the highlight
 * colour and the other in the secondary text colour. On the first visit to page 1 it triggers
 * loadSymptoms; a null symptomAdapter marks that page as not yet loaded.
 */
package com.qw.android.activity.selector;

import android.support.v4.view.ViewPager;

import com.qw.android.R;

/** Marks the selected tab; the A–Z page loads every disease when first shown. */
public class FetchRunnable implements ViewPager.OnPageChangeListener {
	private final DiseaseClassActivity activity;

	public FetchRunnable(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int selected = activity.getResources().getColor(R.color.zise);
		int other = activity.getResources().getColor(R.color.second_text_color);
		activity.commonTabText.setTextColor(position == 0 ? selected : other);
		activity.baikeTabText.setTextColor(position == 1 ? selected : other);
		// Selecting page 1 while symptomAdapter is null starts the load. Once the adapter exists,
		// returning to page 1 loads nothing.
		if (position == 1 && activity.symptomAdapter == null) {
			activity.loadSymptoms();
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
