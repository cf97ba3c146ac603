package com.qw.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * Runs once the health tab shows: a waiting new-message badge is handed on to the health page,
 * which opens its subscription page, and the badge goes.
 */
public class SelectTabRunnable implements Runnable {
	private final MainActivity activity;

	public SelectTabRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.healthInfoNewMessageLayout.getVisibility() == View.VISIBLE) {
			activity.sendBroadcast(new Intent("com.qz.android.health_new_message_forward"));
			activity.healthInfoNewMessageLayout.setVisibility(View.GONE);
		}
	}
}
