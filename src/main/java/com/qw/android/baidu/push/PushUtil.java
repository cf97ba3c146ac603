/*
 * Reads the push binding flag from the default shared preferences, and string meta-data from the
 * app's manifest.
 */
package com.qw.android.baidu.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * 百度推送的绑定状态和清单 meta-data 的读取。绑定成功后推送回调把 BIND_FLAG 记为 "ok"。
 */
public class PushUtil {

	public static final String BIND_FLAG = "bind_flag";

	public static boolean isBound(Context context) {
		// Only the exact value "ok" counts; a missing flag reads as an empty string and gives
		// false.
		return "ok".equals(PreferenceManager.getDefaultSharedPreferences(context).getString(BIND_FLAG, ""));
	}

	/** 应用清单里 meta-data 的值，没有时为 null */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			// A manifest with no meta-data gives a null bundle, and the method returns null rather
			// than failing.
			return meta == null ? null : meta.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
