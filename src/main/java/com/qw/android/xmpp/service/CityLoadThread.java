package com.qw.android.xmpp.service;

import android.os.Handler;

/** Logs in like SpanClickListener and also tells the asking screen: 1 with the message id waiting for it, or 0. */
public class CityLoadThread extends SpanClickListener {
	private final Handler loginHandler;

	public CityLoadThread(QZAPPService service, String username, String password, String resource, Handler loginHandler) {
		super(service, username, password, resource);
		this.loginHandler = loginHandler;
	}

	@Override
	void onResult(boolean ok) {
		if (loginHandler != null) {
			loginHandler.obtainMessage(ok ? 1 : 0, resource).sendToTarget();
		}
	}
}
