package com.android.debugLogUtils;

import android.util.Log;

/**
 * Logging with a default tag. Each method takes either the message alone or a tag and the
 * message; null messages are logged as "null".
 */
public class DebugLog {

	public static final String TAG = "medicine";

	/** Logging on or off. */
	public static boolean enabled = true;

	public static void v(String msg) {
		v(TAG, msg);
	}

	public static void v(String tag, String msg) {
		if (enabled) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		if (enabled) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
