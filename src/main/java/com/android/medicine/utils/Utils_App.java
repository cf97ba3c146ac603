/*
 * Reads the installed package's version name.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class Utils_App {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The checked exception yields an empty string instead of propagating.
			return "";
		}
	}
}
