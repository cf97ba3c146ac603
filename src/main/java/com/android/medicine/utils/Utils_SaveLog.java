/*
 * Reads application meta-data values from the manifest, and writes login or startup events to the
 * debug log with the channel, the version name and whether a token is present.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.debugLogUtils.DebugLog;

/**
 * 渠道等 meta-data 的读取，以及登录、启动日志
 */
public class Utils_SaveLog {

	/**
	 * AndroidManifest 里 application 的 meta-data 值；没有时为 ""
	 */
	public static String parserMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// A null bundle, a missing key or a null value all fall through to the empty string at
			// the end.
			if (metaData != null && metaData.get(key) != null) {
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// fall through
		}
		return "";
	}

	/**
	 * 记一条日志（type：2 登录、3 启动）。服务端没有给出日志接口，只写到调试日志里。
	 */
	public void savelog(Context context, int type, String token, String mobile) {
		// Logs only a boolean for the token, true when it is non-null and non-empty, never the
		// token itself.
		DebugLog.i("Utils_SaveLog", "type=" + type + " channel=" + parserMetaData(context, "TD_CHANNEL_ID")
				+ " version=" + Utils_App.getVersionName(context) + " login=" + (token != null && token.length() > 0));
	}
}
