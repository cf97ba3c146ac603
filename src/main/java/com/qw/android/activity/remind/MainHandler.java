package com.qw.android.activity.remind;

import android.os.Handler;
import android.os.Message;

/** 1: the reminder is saved; the scheduler's message shows and the list opens again. */
public class MainHandler extends Handler {
	static final int SAVED = 1;

	private final RemindAddOrChangeActivity activity;

	public MainHandler(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SAVED) {
			activity.dismissProgress();
			if (msg.obj != null) {
				activity.showLongToast((String) msg.obj);
			}
			activity.launchActivity(activity, RemindActivity.class, true, "out");
		}
	}
}
