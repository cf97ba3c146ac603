package com.qw.android.xmpp.service;

import java.util.TimerTask;

/** Checks the live connection; a dead one is reported as disconnected. */
public class PingTask extends TimerTask {
	private final QZAPPService service;

	public PingTask(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkConnection();
	}
}
