package com.qw.android.activity.drugmanager;

/** Loads the following page of purchases when the list reached its end. */
public class GuideDetailLoadTask extends LoadConsumeRunnable {
	public GuideDetailLoadTask(ConsumeHistoryActivity activity) {
		super(activity);
	}
}
