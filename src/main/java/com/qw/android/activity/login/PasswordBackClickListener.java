package com.qw.android.activity.login;

import android.view.KeyEvent;
import android.view.View;

/** The title bar's back does what the back key does. */
public class PasswordBackClickListener implements View.OnClickListener {
	private final GetPasswordBackActivity activity;

	public PasswordBackClickListener(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
