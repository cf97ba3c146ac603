package com.qw.android.xmpp.service;

/** On the main thread after a failed login. */
public class ChatMessageAdapter implements Runnable {
	private final QZAPPService service;

	public ChatMessageAdapter(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.onConnectionFailed(QZAPPService.LOGIN_FAILED);
	}
}
