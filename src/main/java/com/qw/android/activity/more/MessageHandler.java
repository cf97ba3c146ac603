package com.qw.android.activity.more;

import android.content.Context;
import android.widget.CompoundButton;

/** The gesture lock switch: stored in "gestureSetting"; turning it on asks for a pattern when none is saved for this mobile. */
public class MessageHandler implements CompoundButton.OnCheckedChangeListener {
	private final SettingsActivity activity;

	public MessageHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.getSharedPreferences("gestureSetting", Context.MODE_PRIVATE).edit()
				.putBoolean("gesture_value", isChecked).commit();
		if (isChecked) {
			activity.createProgressDialog();
		}
	}
}
