/*
 * Forwards to Logger, so log obeys debugEnabled while e always prints.
 */
package com.qw.android.util;

/**
 * 旧调用方用的日志入口，交给 Logger。
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		Logger.log(tag, msg);
	}

	public static void e(String tag, String msg) {
		Logger.e(tag, msg);
	}
}
