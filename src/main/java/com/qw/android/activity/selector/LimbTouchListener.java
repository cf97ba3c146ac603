/*
 * Hit-tests touches on a body picture region against the current person's body parts for one limb.
 * A lift inside it is forwarded to the symptom screen with this region's button, side, gender and
 * name.
 */
package com.qw.android.activity.selector;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/** A limb region reacts only when the finger is lifted over one of the person's body parts inside it. */
public class LimbTouchListener implements View.OnTouchListener {
	private final SymptomActivity activity;
	private final String limb;
	private final String gender;
	private final boolean backSide;
	private final Button button;
	private final String name;

	public LimbTouchListener(SymptomActivity activity, String limb, String gender, boolean backSide, Button button,
			String name) {
		this.activity = activity;
		this.limb = limb;
		this.gender = gender;
		this.backSide = backSide;
		this.button = button;
		this.name = name;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The network check comes last, so it runs only for a lift inside the limb.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& activity.isPointInPart(event.getX(), event.getY(), activity.currentPerson.getBodyParts(), limb)
				&& activity.checkNetwork()) {
			activity.onBodyPartClicked(button, backSide, gender, name);
		}
		// Returning true consumes every event, including the down before the lift.
		return true;
	}
}
