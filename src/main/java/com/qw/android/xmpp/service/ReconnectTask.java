package com.qw.android.xmpp.service;

import android.content.Intent;

import java.util.TimerTask;

/** Each minute: a silently dropped connection is noticed and a reconnect is asked for. */
public class ReconnectTask extends TimerTask {
	private final QZAPPService service;

	public ReconnectTask(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkConnection();
		if (!service.isConnected()) {
			service.sendBroadcast(new Intent("com.way.xx.RECONNECT_ALARM"));
		}
	}
}
