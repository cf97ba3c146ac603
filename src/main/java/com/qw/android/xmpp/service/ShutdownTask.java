package com.qw.android.xmpp.service;

/** Closes the chat connection off the main thread when the service ends. */
public class ShutdownTask implements Runnable {
	private final QZAPPService service;

	public ShutdownTask(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.xmppConnection != null) {
			service.xmppConnection.disconnect();
			service.xmppConnection = null;
		}
	}
}
