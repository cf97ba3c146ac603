/*
 * Thin wrappers over android.util.Log: debug and info output is gated by debugEnabled, but errors
 * are not. d, debug and error are aliases.
 */
package com.qw.android.util;

import android.util.Log;

/**
 * 日志输出。调试信息只在 debugEnabled 为真时输出（QZAPPApplication 按 debug_switch 设置），错误总会输出。
 */
public class Logger {

	private static final String DEFAULT_TAG = "QZAPP";

	public static boolean debugEnabled = true;

	private static String tag(String tag) {
		// A null or empty tag falls back to "QZAPP".
		return tag == null || tag.length() == 0 ? DEFAULT_TAG : tag;
	}

	public static void log(String tag, String msg) {
		if (debugEnabled) {
			// String.valueOf turns a null message into "null" before it reaches Log.
			Log.d(tag(tag), String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (debugEnabled) {
			Log.i(tag(tag), String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag(tag), String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		e(tag, msg);
	}
}
