package com.qw.android.xmpp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A member logged in: the chat login and the syncs start for them. */
public class LoginSuccessReceiver extends BroadcastReceiver {
	private final QZAPPService service;

	public LoginSuccessReceiver(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.initServices();
		service.loadDrugGuides();
		service.loadAlternativeList();
	}
}
