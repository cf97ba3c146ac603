package com.qw.android.activity.my;

import android.content.Intent;

/**
 * After the session ended (LogoutTask tells the server): the app's screens hear of the logout and
 * that no message is unread, then the settings screen closes (3).
 */
public class LogoutRunnable implements Runnable {
	private final SetActivity activity;

	public LogoutRunnable(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent count = new Intent("com.qz.android.chat.message.total_unreadcount");
		count.putExtra("newMsgCount", 0);
		activity.sendBroadcast(count);
		activity.sendBroadcast(new Intent("com.qz.android.logout"));
		activity.handler.sendEmptyMessage(3);
	}
}
