package com.qw.android.activity.home;

import android.view.MotionEvent;
import android.view.View;

/** The banner stops playing by itself while the user touches the page. */
public class ScrollTouchListener implements View.OnTouchListener {
	private final MainPageActivity activity;

	public ScrollTouchListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		activity.autoPlay = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		return false;
	}
}
