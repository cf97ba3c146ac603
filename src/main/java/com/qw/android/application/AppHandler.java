package com.qw.android.application;

import android.os.Handler;
import android.os.Message;

/** 101 (postRefreshMessage): on the main thread, ends a refresh and acts on a remote logout. */
public class AppHandler extends Handler {
	private final QZAPPApplication app;

	public AppHandler(QZAPPApplication app) {
		this.app = app;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 101) {
			app.refreshing = false;
			app.handleRemoteLogout();
		}
	}
}
