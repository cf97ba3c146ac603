package com.qw.android.activity.quickcheck;

import android.view.View;

/** Scrolls the opened living-habits section into view (it is the last one). */
public class HabitRlScrollRunnable implements Runnable {
	private final DiseaseDetailActivity activity;

	public HabitRlScrollRunnable(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
