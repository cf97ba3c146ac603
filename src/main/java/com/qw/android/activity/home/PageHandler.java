package com.qw.android.activity.home;

import android.os.Handler;
import android.os.Message;

/** Runs the banner's page jumps; 4 MSG_UPDATE_DOTS moves it on by one page while it plays by itself. */
public class PageHandler extends Handler {
	private final MainPageActivity activity;

	public PageHandler(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4 && activity.autoPlay && activity.bannerCount > 1) {
			activity.needsReset = true;
			activity.bannerPager.setCurrentItem(activity.bannerPager.getCurrentItem() + 1);
		}
	}
}
