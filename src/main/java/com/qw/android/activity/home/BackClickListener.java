/*
 * Finishes the given activity, then asks it for the out transition.
 */
package com.qw.android.activity.home;

import android.view.View;

/** Closes the screen with the back transition. */
public class BackClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	public BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
