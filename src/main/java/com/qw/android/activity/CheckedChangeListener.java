package com.qw.android.activity;

import android.widget.CompoundButton;

/** The terms check box. */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final RegisterActivity activity;

	public CheckedChangeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.termsAccepted = isChecked;
	}
}
