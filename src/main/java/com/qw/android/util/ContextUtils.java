/*
 * Stores the application context passed through init; getContext returns null until init runs, and
 * each later init replaces it.
 */
package com.qw.android.util;

import android.content.Context;

/**
 * 进程级的 Application Context，由最先运行的入口（如闹钟广播）设置。
 */
public class ContextUtils {

	private static Context context;

	public static void init(Context context) {
		ContextUtils.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
