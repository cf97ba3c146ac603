package com.qw.android.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells the user on the shown screen when the network drops. */
public class ConnectivityReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	public ConnectivityReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isInitialStickyBroadcast()) {
			activity.checkNetwork();
		}
	}
}
