package com.qw.android.xmpp.service;

/** Shortly after a start command: logs in again if not connected. */
public class RetryRunnable implements Runnable {
	private final QZAPPService service;

	public RetryRunnable(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (!service.isConnected() && service.connectThread == null) {
			service.initServices();
		}
	}
}
