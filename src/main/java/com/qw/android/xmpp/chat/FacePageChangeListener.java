package com.qw.android.xmpp.chat;

import android.support.v4.view.ViewPager;

/** Marks the shown face page's dot; the empty end pages bounce back to the nearest face page. */
public class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	private final FaceRelativeLayout layout;

	public FacePageChangeListener(FaceRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageSelected(int position) {
		int last = layout.dotViews.size() - 1;
		if (position == 0 || position == last) {
			layout.facePager.setCurrentItem(position == 0 ? 1 : last - 1);
			return;
		}
		layout.currentPage = position - 1;
		layout.selectDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
