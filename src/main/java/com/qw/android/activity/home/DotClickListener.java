package com.qw.android.activity.home;

import android.view.View;

/** A banner dot shows its image (page index + 1, page 0 being the loop padding). */
public class DotClickListener implements View.OnClickListener {
	private final MainPageActivity activity;

	public DotClickListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bannerPager.setCurrentItem((Integer) v.getTag() + 1);
	}
}
