package com.qw.android.xmpp.service;

/** Told of the chat connection's state (STATE_CONNECTED, STATE_CONNECTING, STATE_DISCONNECTED) and its reason. */
public interface ServiceCallback {
	void onServiceMessage(int msgType, String msgJson);
}
