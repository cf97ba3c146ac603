package com.qw.android.activity.healthinfo;

/** After the slide onto a wrap copy, jumps to the real banner without animation. */
public class SmoothScrollTask implements Runnable {
	private final HealthInfoFragment fragment;

	public SmoothScrollTask(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.smoothScrolling = false;
		fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex, false);
	}
}
