package com.qw.android.activity.quickcheck;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the blank part beside the pharmacy list hides the list. */
public class StoreListTouchListener implements View.OnTouchListener {
	private final PharmacyMapActivity activity;

	public StoreListTouchListener(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() < activity.storeListView.getLeft()) {
			activity.storeListLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
