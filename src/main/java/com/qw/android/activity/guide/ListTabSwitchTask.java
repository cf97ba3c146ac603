package com.qw.android.activity.guide;

/** Turns the pager to the disease guidance page; its page listener then loads it. */
public class ListTabSwitchTask implements Runnable {
	private final HealthGuideActivity activity;

	public ListTabSwitchTask(HealthGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewPager.setCurrentItem(1);
	}
}
