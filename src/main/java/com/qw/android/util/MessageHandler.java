/*
 * Handler that runs the service's message fetch for message 0 or its contact fetch for message 3.
 * It then reposts the same message ten minutes later, giving a self-repeating poll for each kind.
 */
package com.qw.android.util;

import android.os.Handler;
import android.os.Message;

/**
 * MessageService 的轮询：按消息号启动对应的同步，并在 POLL_INTERVAL_MS 后再次发起同一项。
 */
public class MessageHandler extends Handler {

	/** 与 MessageService 的 MSG_FETCH_MESSAGES / MSG_FETCH_CONTACTS 相同 */
	static final int FETCH_MESSAGES = 0;
	static final int FETCH_CONTACTS = 3;
	private static final long POLL_INTERVAL_MS = 10 * 60 * 1000;

	private final MessageService service;

	public MessageHandler(MessageService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == FETCH_MESSAGES) {
			service.tryFetchMessages();
		} else if (msg.what == FETCH_CONTACTS) {
			service.tryFetchContacts();
		} else {
			// Other message numbers are ignored and not rescheduled.
			return;
		}
		sendEmptyMessageDelayed(msg.what, POLL_INTERVAL_MS);
	}
}
