/*
 * Keeps the notification service in a static field that clear sets.
 */
package com.qw.android.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 清除状态栏上的提醒通知。clear 记下通知服务，之后 clearAll 不需要 Context。
 */
public class NotificationHelper {

	private static NotificationManager manager;

	public static void clear(Context context) {
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	public static void clearAll() {
		// Before the first clear call, clearAll does nothing.
		if (manager != null) {
			manager.cancelAll();
		}
	}
}
