package com.qw.android.xmpp.chat;

import android.content.Intent;

import task.LogoutTask;

import com.qw.android.activity.BaseActivity;

/** The account was signed in elsewhere: the old session ends at mbr/logout and the app is told. */
public class LoginCheckRunnable implements Runnable {
	private final QZDialogActivity activity;
	private final String token;

	public LoginCheckRunnable(QZDialogActivity activity) {
		this.activity = activity;
		this.token = BaseActivity.passportId;
	}

	@Override
	public void run() {
		new LogoutTask(activity, token).run();
		Intent count = new Intent("com.qz.android.chat.message.total_unreadcount");
		count.putExtra("newMsgCount", 0);
		activity.sendBroadcast(count);
		activity.sendBroadcast(new Intent("com.qz.android.logout"));
	}
}
