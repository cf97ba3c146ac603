/*
 * A TimerTask, so run executes on the timer's thread, scheduled after the dialog appears.
 */
package com.qw.android.activity.my;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/** Brings the keyboard up for the nickname dialog once it shows. */
public class DrugItemClickListener extends TimerTask {
	private final PersonalInfoActivity activity;

	public DrugItemClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED makes the keyboard appear even though no field requested it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
