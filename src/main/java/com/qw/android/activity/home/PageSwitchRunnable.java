package com.qw.android.activity.home;

/** Jumps from a loop padding page to the real page it copies, without animation. */
public class PageSwitchRunnable implements Runnable {
	private final MainPageActivity activity;

	public PageSwitchRunnable(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.needsReset = false;
		activity.bannerPager.setCurrentItem(activity.currentPage, false);
	}
}
