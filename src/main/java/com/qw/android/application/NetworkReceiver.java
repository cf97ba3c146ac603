/*
 * On every broadcast it receives, checks connectivity again through NetworkUtil and stores the
 * result on the application; the intent's contents are ignored.
 */
package com.qw.android.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw.android.util.NetworkUtil;

/** Keeps the application's network flag current. */
public class NetworkReceiver extends BroadcastReceiver {
	private final QZAPPApplication app;

	public NetworkReceiver(QZAPPApplication app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		app.setNetworkAvailable(NetworkUtil.isNetworkAvailable(context));
	}
}
