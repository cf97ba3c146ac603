package com.qw.android.activity.home;

import com.qw.android.activity.ApiRequest;

/** Asks the server to push the guidance messages now due (/dbox/pushValidSendMsg), then 2 MSG_SYNC. */
public class SyncThread extends Thread {
	private final MainPageActivity activity;

	public SyncThread(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.mainHandler, activity.pushSendUrl, ApiRequest.json("token", BaseActivity.passportId), 2, 5);
	}
}
