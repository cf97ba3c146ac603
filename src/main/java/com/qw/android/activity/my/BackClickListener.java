package com.qw.android.activity.my;

import android.view.View;

import com.qw.android.activity.BaseActivity;

/** Closes the screen with the back transition. */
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
