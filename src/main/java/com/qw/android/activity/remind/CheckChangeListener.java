package com.qw.android.activity.remind;

import android.os.Handler;
import android.os.Message;

import com.qw.android.ui.SliderRelativeLayout;

/** The lock screen's slider was pulled across: the reminder is dismissed. */
public class CheckChangeListener extends Handler {
	private final MedicationLockActivity activity;

	public CheckChangeListener(MedicationLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SliderRelativeLayout.MSG_UNLOCKED) {
			post(activity.resumeRunnable);
		}
	}
}
