package com.qw.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw.android.util.TabState;

/** "mainPage" brings the first tab back; "action_login" shows the tab the member was on again. */
public class LoginReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	public LoginReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("mainPage".equals(intent.getAction())) {
			TabState.currentTab = 0;
		}
		activity.switchTab(TabState.currentTab);
	}
}
