package com.qw.android.xmpp.service;

/** On the main thread after a login: the service is connected and fetches what came meanwhile. */
public class FaceItem implements Runnable {
	private final QZAPPService service;

	public FaceItem(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.onConnected();
		service.startBackgroundSync();
	}
}
