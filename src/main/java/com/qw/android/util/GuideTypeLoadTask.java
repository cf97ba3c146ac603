/*
 * Handler callback that, on message 1, stores the notification service in the receiver and cancels
 * all of this app's notifications.
 */
package com.qw.android.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * MyReceiver 的节拍（消息 1）：新一轮消息同步开始前，取得通知服务并清掉上一轮的提示。
 */
public class GuideTypeLoadTask implements Handler.Callback {

	private static final int MSG_TICK = 1;

	private final MyReceiver receiver;

	public GuideTypeLoadTask(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != MSG_TICK || receiver.context == null) {
			// Returning false lets the Handler's own handleMessage deal with other messages, or
			// with a tick that arrives before a context is set.
			return false;
		}
		receiver.notificationManager = (NotificationManager) receiver.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		receiver.notificationManager.cancelAll();
		return true;
	}
}
