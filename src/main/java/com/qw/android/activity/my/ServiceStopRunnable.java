package com.qw.android.activity.my;

import android.content.Intent;

import com.qw.android.xmpp.service.QZAPPService;

/** Signs the logged-out member off the chat server and stops the chat service. */
public class ServiceStopRunnable implements Runnable {
	private final SetActivity activity;

	public ServiceStopRunnable(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.service != null) {
			activity.service.logout();
		} else {
			activity.stopService(new Intent(activity, QZAPPService.class));
		}
	}
}
