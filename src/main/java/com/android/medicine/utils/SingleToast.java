/*
 * Keeps one static Toast, so a new message replaces the shown one instead of queueing behind it.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 只保留一个 Toast，新的消息替换正在显示的
 */
public class SingleToast {
	private static Toast toast;

	public static void makeText(Context context, String text) {
		if (context == null) {
			return;
		}
		if (toast != null) {
			toast.cancel();
		}
		// Built on the application context, so the static field keeps no activity alive.
		toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void makeText(Context context, int resId) {
		if (context == null) {
			return;
		}
		makeText(context, context.getString(resId));
	}
}
