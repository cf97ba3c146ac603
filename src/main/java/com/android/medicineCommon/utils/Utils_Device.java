/*
 * Returns an id that stays the same across calls: the system ANDROID_ID when usable, otherwise a
 * random id made once and kept in preferences; a null context gives "".
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this device: ANDROID_ID, or else a random id stored once in the "device_info"
 * preferences.
 */
public class Utils_Device {

	private static final String SP_NAME = "device_info";
	private static final String KEY_DEVICE_ID = "device_id";

	public static String getDeviceId(Context context) {
		if (context == null) {
			return "";
		}
		String id = null;
		try {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (RuntimeException ignored) {
		}
		if (!TextUtils.isEmpty(id) && !"9774d56d682e549c".equals(id)) {
			return id;
		}
		// Reached when the lookup threw, gave empty text or gave the one rejected value; the
		// stored 32-character id is reused afterwards.
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, SP_NAME);
		id = sp.getString(KEY_DEVICE_ID, "");
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.put(KEY_DEVICE_ID, id);
		}
		return id;
	}
}
