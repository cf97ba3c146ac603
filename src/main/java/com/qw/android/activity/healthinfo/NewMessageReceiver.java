package com.qw.android.activity.healthinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A new guide message for the member reloads the subscription page. */
public class NewMessageReceiver extends BroadcastReceiver {
	private final HealthInfoActivity activity;

	public NewMessageReceiver(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (GuideLoadRunnable2.lastHandler != null) {
			activity.setHandler(GuideLoadRunnable2.lastHandler);
		}
	}
}
