package com.android.medicineCommon.utils;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;

import java.util.Map;

/**
 * Click analytics (event keys in ZhuGeIOStatistics). No analytics service is reachable from this
 * build, so each event goes to the debug log.
 */
public class Utils_Data {

	private static final String TAG = "Utils_Data";

	public static void clickData(Context context, String eventKey) {
		clickData(context, eventKey, true);
	}

	/**
	 * @param send false records nothing (the caller only marks the place)
	 */
	public static void clickData(Context context, String eventKey, boolean send) {
		if (send && eventKey != null) {
			DebugLog.d(TAG, "event " + eventKey);
		}
	}

	public static void clickDataByAttributes(Context context, String eventKey, Map<String, ?> attributes) {
		clickDataByAttributes(context, eventKey, attributes, true);
	}

	public static void clickDataByAttributes(Context context, String eventKey, Map<String, ?> attributes,
			boolean send) {
		if (send && eventKey != null) {
			DebugLog.d(TAG, "event " + eventKey + " " + attributes);
		}
	}
}
