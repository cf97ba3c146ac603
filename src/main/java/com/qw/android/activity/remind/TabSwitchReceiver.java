package com.qw.android.activity.remind;

import android.os.Handler;
import android.os.Message;

/** The reminder list's answers: 1 synced or deleted (the list is read again from the store), 2 failed (obj the message). */
public class TabSwitchReceiver extends Handler {
	static final int REFRESH = 1;
	static final int FAILED = 2;

	private final RemindActivity activity;

	public TabSwitchReceiver(RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.syncing = false;
		activity.dismissProgress();
		if (msg.what == FAILED) {
			activity.showShortToast((String) msg.obj);
		}
		activity.createProgressDialog();
	}
}
