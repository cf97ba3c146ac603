package com.qw.android.activity;

import android.view.View;

/** A screen's back button: closes the screen with the back transition. */
public class BackClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	public BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.applyTransition("out");
	}
}
