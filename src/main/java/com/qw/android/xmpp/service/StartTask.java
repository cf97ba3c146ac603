package com.qw.android.xmpp.service;

import android.content.Context;
import java.util.TimerTask;

/** Polls until a member is logged in, then starts the message and guide syncs once and stops. */
public class StartTask extends TimerTask {
	private final QZAPPService service;

	public StartTask(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).getString("passportId2", "").length() > 0) {
			service.startBackgroundSync();
			service.loadDrugGuides();
			cancel();
		}
	}
}
