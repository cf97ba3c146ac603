/*
 * Routes system broadcasts to the XMPP service. A connectivity change calls initServices on each
 * listener in the static list, which is shared by every receiver instance. Shutdown stops
 * QZAPPService. Any other action starts the service with ACTION_BOOT_COMPLETED, but only when a
 * saved password exists.
 */
package com.qw.android.xmpp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.qw.android.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 广播接收器 包括网络连接状态的监听以及手机开机的广播
 */
public class QZAPPBroadcastReceiver extends BroadcastReceiver {

	public static final String ACTION_BOOT_COMPLETED = "com.qzapp.action.BOOT_COMPLETED";

	/** The listeners. */
	public static ArrayList<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();

	@Override
	public void onReceive(Context context, Intent intent) {

		if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (listeners.size() > 0) // there are listeners?
				for (ConnectivityListener cl : listeners)
					cl.initServices();
		} else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {

			context.stopService(new Intent(context, QZAPPService.class));
		} else { // boot completed 开机广播
			// A missing password falls back to the empty default, so a user who has never stored a
			// login gets no automatic start.
			if (TextUtils.isEmpty(PreferenceUtil.getString(context, "password", ""))) {
				// not having logged into the XMPP server
				return;
			}
			Intent serviceIntent = new Intent(context, QZAPPService.class);
			// The action tag lets QZAPPService tell this boot start apart from other starts.
			serviceIntent.setAction(ACTION_BOOT_COMPLETED);
			context.startService(serviceIntent);
		}
	}

	/**
	 * 网络连接状态监听器接口
	 * 
	 */
	public interface ConnectivityListener {
		void initServices();
	}
}
