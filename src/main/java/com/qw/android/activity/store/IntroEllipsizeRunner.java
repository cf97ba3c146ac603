package com.qw.android.activity.store;

/** After the first layout the introduction is folded to two lines (unless the layout listener already did). */
public class IntroEllipsizeRunner implements Runnable {
	private final PharmacyDetailActivity activity;

	public IntroEllipsizeRunner(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		IntroLayoutListener.fold(activity.introductionText, activity.introductionMoreLayout);
	}
}
