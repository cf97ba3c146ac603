/*
 * Ties one body part button to the activity, carrying the side, gender and name fixed when the
 * button was set up.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.Button;

/** A body part's button asks for that part's sub-parts or symptoms. */
public class BodyPartClickListener implements View.OnClickListener {
	private final SymptomActivity activity;
	private final Button button;
	private final boolean backSide;
	private final String gender;
	private final String name;

	public BodyPartClickListener(SymptomActivity activity, Button button, boolean backSide, String gender, String name) {
		this.activity = activity;
		this.button = button;
		this.backSide = backSide;
		this.gender = gender;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		// When checkNetwork returns false, this listener does nothing further.
		if (activity.checkNetwork()) {
			activity.onBodyPartClicked(button, backSide, gender, name);
		}
	}
}
