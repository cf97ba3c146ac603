package com.qw.android.activity;

import android.os.Handler;
import android.os.Message;

/** Message 111: the splash has shown long enough, the main page starts. */
public class FirstHandler extends Handler {
	private final FirstActivity activity;

	public FirstHandler(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 111) {
			activity.startActivityWithAnim(activity, MainActivity.class, true, "in");
		}
	}
}
