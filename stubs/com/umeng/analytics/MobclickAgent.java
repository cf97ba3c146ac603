// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which the older versions'
// screens call. Maven Central serves com.umeng.analytics:analytics 6.1.4, but that version no
// longer has updateOnlineConfig, which the older code calls, and earlier versions are not served.
// Nothing is sent anywhere: each call is recorded (getCalls) as "method:context class[:event]".
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	private static final List<String> calls = new ArrayList<String>();

	private static synchronized void record(String method, Context context, String event) {
		calls.add(method + ":" + context.getClass().getName() + (event == null ? "" : ":" + event));
	}

	public static void onResume(Context context) {
		record("onResume", context, null);
	}

	public static void onPause(Context context) {
		record("onPause", context, null);
	}

	public static void onEvent(Context context, String eventId) {
		record("onEvent", context, eventId);
	}

	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig", context, null);
	}

	/** Every call so far, oldest first. */
	public static synchronized List<String> getCalls() {
		return new ArrayList<String>(calls);
	}
}
