/*
 * Reports the active network as none, Wi-Fi or mobile, and records in connected and available
 * whether any network was up. isNetworkAvailable, isConnected and isNetworkConnected all go
 * through getNetworkType, so every call refreshes the shared flags.
 */
package com.qw.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询。每次查询都会更新 connected / available，供不持有 Context 的地方读取最近一次结果。
 */
public class NetworkUtil {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	/** 最近一次查询的结果（启动时按可用处理） */
	public static volatile boolean connected = true;
	public static volatile boolean available = true;

	/** 0 无网络，1 WiFi，2 移动网络 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		int type = TYPE_NONE;
		if (info != null && info.isConnected()) {
			// Any connected type other than Wi-Fi is reported as TYPE_MOBILE.
			type = info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
		}
		// Both flags always receive the same value.
		connected = available = type != TYPE_NONE;
		return type;
	}

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context) != TYPE_NONE;
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}
}
