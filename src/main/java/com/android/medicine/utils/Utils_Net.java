/*
 * Reports connectivity from the active network; a null context or a missing service counts as
 * offline.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class Utils_Net {

	/**
	 * 有可用的网络连接
	 */
	public static boolean isNetWorkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Available means the network could be used, even if it is not connected yet.
		return info != null && info.isAvailable();
	}

	/**
	 * 网络已连接
	 */
	public static boolean isConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Connected means connections can be made and data can pass.
		return info != null && info.isConnected();
	}
}
