package com.qw.android.activity.guide;

/** Turns the pager to the drug guidance page; its page listener then loads it. */
public class DrugTabSwitchTask implements Runnable {
	private final HealthGuideActivity activity;

	public DrugTabSwitchTask(HealthGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewPager.setCurrentItem(0);
	}
}
