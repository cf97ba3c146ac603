/*
 * Keeps the activity's selected position in step with the pager and moves the tab underline under
 * the page that was swiped to.
 */
package com.qw.android.activity.healthinfo;

import android.support.v4.view.ViewPager;

/** Swiping to a channel's page marks its tab. */
public class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
	private final HealthInfoActivity activity;

	public PagerPageListener(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectedPosition = position;
		activity.moveUnderline(position);
	}
}
