package com.qw.android.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw.android.util.LoginState;

/** "mainPage" shows the home tab; "action_login" shows the tab chosen for after the log-in (LoginState.tabIndex). */
public class TabSwitchReceiver extends BroadcastReceiver {
	private final HomeActivity activity;

	public TabSwitchReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LoginState.currentTab = "action_login".equals(intent.getAction()) ? LoginState.tabIndex : 0;
		activity.selectTab(LoginState.currentTab);
	}
}
