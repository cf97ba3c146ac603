package com.android.medicineCommon.utils;

import android.content.Context;

/**
 * Push-statistics page hooks. The push service keeps no page statistics in this build; the hooks
 * only remember which page is in front.
 */
public class Utils_JPush {

	private static String resumedPage;

	public static void onResume(Context context) {
		resumedPage = context == null ? null : context.getClass().getName();
	}

	public static void onPause(Context context) {
		if (context != null && context.getClass().getName().equals(resumedPage)) {
			resumedPage = null;
		}
	}
}
