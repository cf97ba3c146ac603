package com.qw.android.activity.smartmedicine.querydrug;

import android.view.MotionEvent;
import android.view.View;

/** While the complaint text is touched, it scrolls itself instead of the page around it. */
public class ReportTouchListener implements View.OnTouchListener {
	private final ReportPharmacyActivity activity;

	public ReportTouchListener(ReportPharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		activity.scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
				&& action != MotionEvent.ACTION_CANCEL);
		return false;
	}
}
