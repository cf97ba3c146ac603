package com.qw.android.activity.guide;

import android.widget.Button;

/** Scrolls the tab strip so that the selected tab sits in the middle. */
public class TabSelectRunnable implements Runnable {
	private final HealthInfoActivity activity;
	private final int position;

	public TabSelectRunnable(HealthInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		Button tab = activity.tabButtons[position];
		activity.tabScrollView.smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - activity.tabScrollView.getWidth() / 2, 0);
	}
}
