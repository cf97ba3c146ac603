package com.qw.android.activity.healthinfo;

import java.util.TimerTask;

/** Every tick moves the banner carousel on by one. */
public class BannerTimerTask extends TimerTask {
	private final HealthInfoFragment fragment;

	public BannerTimerTask(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollHandler.sendEmptyMessage(1);
	}
}
