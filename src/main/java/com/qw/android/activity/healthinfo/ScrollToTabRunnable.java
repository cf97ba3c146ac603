/*
 * Centres the chosen channel tab in the horizontal tab row. It does nothing for an out-of-range
 * position or before the tabs exist.
 */
package com.qw.android.activity.healthinfo;

import android.widget.Button;

/** Scrolls the tab row so that the chosen tab sits in the middle. */
public class ScrollToTabRunnable implements Runnable {
	private final HealthInfoActivity activity;
	private final int position;

	public ScrollToTabRunnable(HealthInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		if (activity.tabButtons == null || position < 0 || position >= activity.tabButtons.length) {
			return;
		}
		Button tab = activity.tabButtons[position];
		// Example: a tab with left 500 and width 100 in a row 400 wide gives 500 - 150 = 350; a
		// negative result near the start is clamped to 0.
		int x = tab.getLeft() - (activity.tabScrollView.getWidth() - tab.getWidth()) / 2;
		activity.tabScrollView.smoothScrollTo(Math.max(0, x), 0);
	}
}
