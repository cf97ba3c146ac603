package com.android.medicineCommon.utils;

import android.content.Context;

/**
 * Switches the message push for the logged-in user on and off. No push service is reachable from
 * this build; the state is kept in the "push_info" preferences (enabled, appType).
 */
public class Utils_UMengPush {

	private static final String SP_NAME = "push_info";

	/**
	 * @param appType which program (0 = this one)
	 * @param isStart true switches the push on
	 */
	public static void initUmengPush(Context context, int appType, boolean isStart) {
		if (context == null) {
			return;
		}
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, SP_NAME);
		sp.put("appType", appType);
		sp.put("enabled", isStart);
	}

	/** Switches the push off (logout, token loss). */
	public static void stopUmengPush(Context context) {
		if (context == null) {
			return;
		}
		new Utils_SharedPreferences(context, SP_NAME).put("enabled", false);
	}
}
