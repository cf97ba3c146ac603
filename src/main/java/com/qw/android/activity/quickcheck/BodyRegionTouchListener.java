/*
 * Touch listener for a limb button. It hit-tests each event against the current figure's regions
 * for its part, highlights on press, and asks for the body part on release.
 */
package com.qw.android.activity.quickcheck;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/** A touch on a limb box asks for the limb when it lifts inside one of the limb's regions. */
public class BodyRegionTouchListener implements View.OnTouchListener {
	private final SymptomActivity activity;
	private final String part;
	private final String sex;
	private final boolean isBack;
	private final Button button;
	private final String bodyPart;

	public BodyRegionTouchListener(SymptomActivity activity, String part, String sex, boolean isBack, Button button,
			String bodyPart) {
		this.activity = activity;
		this.part = part;
		this.sex = sex;
		this.isBack = isBack;
		this.button = button;
		this.bodyPart = bodyPart;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches outside the regions clear the highlight and return false, so the event is not
		// consumed here.
		if (!activity.hitTestRegion(event.getX(), event.getY(), activity.currentPeople.getRegions(), part)) {
			button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press shows a translucent grey highlight, with alpha 100 out of 255.
			button.setBackgroundColor(android.graphics.Color.argb(100, 0xcc, 0xcc, 0xcc));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			activity.onBodyPartClicked(button, isBack, sex, bodyPart);
		}
		// Returning true for in-region events keeps the later events of the gesture coming here,
		// which the UP branch needs.
		return true;
	}
}
