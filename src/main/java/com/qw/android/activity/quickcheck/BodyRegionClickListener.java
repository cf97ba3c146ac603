/*
 * Click listener bound to one body-region button; it holds that button's view side, sex and body
 * part name.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.Button;

/** A tap on a body region asks for that region. */
public class BodyRegionClickListener implements View.OnClickListener {
	private final SymptomActivity activity;
	private final Button button;
	private final boolean isBack;
	private final String sex;
	private final String bodyPart;

	public BodyRegionClickListener(SymptomActivity activity, Button button, boolean isBack, String sex,
			String bodyPart) {
		this.activity = activity;
		this.button = button;
		this.isBack = isBack;
		this.sex = sex;
		this.bodyPart = bodyPart;
	}

	@Override
	public void onClick(View v) {
		// All the work happens in onBodyPartClicked; this class only carries the fixed arguments
		// for one button.
		activity.onBodyPartClicked(button, isBack, sex, bodyPart);
	}
}
