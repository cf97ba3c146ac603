package com.qw.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qw.android.util.TabState;

/**
 * "com.qz.android.logout" clears the message badges. "com.qz.android.check.health_new_message"
 * (the health page found news for a logged-in member) shows the health badge unless that tab is
 * showing.
 */
public class LogoutReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	public LogoutReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.qz.android.logout".equals(intent.getAction())) {
			activity.totalNewMessageLayout.setVisibility(View.GONE);
			activity.healthInfoNewMessageLayout.setVisibility(View.GONE);
		} else {
			activity.healthInfoNewMessageLayout.setVisibility(TabState.currentTab == 2 ? View.GONE : View.VISIBLE);
		}
	}
}
