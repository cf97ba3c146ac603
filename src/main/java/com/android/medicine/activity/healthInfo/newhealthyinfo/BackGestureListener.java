/*
 * Makes a rightward fling act as the back key. A GestureDetector passes onFling the fling's first
 * and last events, and onFling decides whether to call the activity's onBackPressed.
 */
package com.android.medicine.activity.healthInfo.newhealthyinfo;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swiping right across the screen works as the back key of the given activity.
 */
public class BackGestureListener extends GestureDetector.SimpleOnGestureListener {

	private static final int MIN_DISTANCE = 150;

	private final Activity activity;

	public BackGestureListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = Math.abs(e2.getY() - e1.getY());
		// Needs more than 150 px to the right and less than half as much vertical drift: dx 200
		// with dy 90 passes, since 200 > 180, but dy 110 does not.
		if (dx > MIN_DISTANCE && dx > 2 * dy) {
			activity.onBackPressed();
			return true;
		}
		return false;
	}
}
