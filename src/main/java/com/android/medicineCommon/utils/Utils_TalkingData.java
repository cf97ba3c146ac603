package com.android.medicineCommon.utils;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;

import java.util.Map;

/**
 * Page and event analytics. No analytics service is reachable from this build, so events go to
 * the debug log when logging is on.
 */
public class Utils_TalkingData {

	private static final String TAG = "Utils_TalkingData";

	private static boolean log = true;
	private static boolean reportUncaughtExceptions;
	private static boolean initialized;

	public static void setTDLog(boolean enabled) {
		log = enabled;
	}

	public static void init(Context context) {
		initialized = context != null;
	}

	public static void setReportUncaughtExceptions(boolean report) {
		reportUncaughtExceptions = report;
	}

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, "", null);
	}

	public static void onEvent(Context context, String eventId, String label, Map<String, ?> attributes) {
		if (log && initialized && eventId != null) {
			DebugLog.d(TAG, "event " + eventId + (label == null || label.length() == 0 ? "" : " " + label)
					+ (attributes == null ? "" : " " + attributes));
		}
	}
}
