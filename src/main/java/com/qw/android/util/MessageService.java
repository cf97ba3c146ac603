/*
 * Background service that takes the account's passportId from the QzAppInfo preferences or from
 * the start intent. At creation it queues two fetch messages on a MessageHandler and starts
 * listening for connectivity changes until it is destroyed. Each try method starts a sync thread
 * when the network is available; otherwise it sets a pending flag instead.
 */
package com.qw.android.util;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;

import bo.DrugGuideInfo;
import bo.DrugInfo;

/**
 * 自定义消息监听器。
 */
public class MessageService extends Service {
	private static final int START_FLAGS = START_STICKY;
	boolean running = false;
	boolean retryPending = false;
	boolean syncPending = false;
	Handler handler = new MessageHandler(this);
	/**
	 * 消息列表任务。
	 */
	private static final int MSG_FETCH_MESSAGES = 0;
	/**
	 * 预留。
	 */
	private static final int MSG_RESERVED = 2;
	/**
	 * 联系人列表任务。
	 */
	private static final int MSG_FETCH_CONTACTS = 3;

	/**
	 * 帐号ID。
	 */
	String passportId;

	String sessionToken;

	/**
	 * 消息列表。
	 */
	ArrayList<DrugGuideInfo> messageList;
	

	/**
	 * 联系人列表。
	 */
	ArrayList<DrugInfo> contactList;

	IntentFilter connectivityFilter = new IntentFilter(
			ConnectivityManager.CONNECTIVITY_ACTION);
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	/**
	 * 在线状态。
	 */
	static int STATE_ONLINE = 0x1001;
	/**
	 * 离线状态
	 */
	static int STATE_OFFLINE = 0x1002;
	String accountName;

	NotificationManager notificationManager;
	

	@Override
	public void onCreate() {
		SharedPreferences pref = getSharedPreferences("QzAppInfo",
				Context.MODE_PRIVATE);

		// Yields an empty string, not null, when no id has been saved.
		passportId = pref.getString("passportId", "");
		handler.sendEmptyMessage(MSG_FETCH_MESSAGES);
		handler.sendEmptyMessage(MSG_FETCH_CONTACTS);
		
		registerReceiver(connectivityReceiver, connectivityFilter);
		super.onCreate();
	}

	/**
	 * Returning null refuses binding, so the service is driven through start commands.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// An extra in the start intent overrides the saved id; a null intent, as delivered on a
		// sticky restart, falls back to the preferences.
		if (intent != null && intent.hasExtra("passportId")) {
			passportId = intent.getStringExtra("passportId");
		} else {
			SharedPreferences pref = getSharedPreferences("QzAppInfo",
					Context.MODE_PRIVATE);
			passportId = pref.getString("passportId", "");
		}

		return super.onStartCommand(intent, START_FLAGS, startId);
	}

	/**
	 * 若网络可用，启动消息同步线程，否则等待网络可用回调再启动。
	 */
	final void tryFetchMessages() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			new ContactSyncThread(this).start();
		} else {
			// No thread is started on this path; the flag records that a fetch was skipped.
			retryPending = true;
		}
	}

	/**
	 * 若网络可用，启动联系人同步线程，否则等待网络可用回调再启动。
	 */
	final void tryFetchContacts() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			new MessageSyncThread(this).start();
		} else {
			syncPending = true;
		}
	}

	

	public void onDestroy() {
		// Drops every queued message and callback for this handler, so no queued fetch runs after
		// the service is gone.
		handler.removeCallbacksAndMessages(null);
		// Must stay paired with registerReceiver in onCreate, because unregistering a receiver
		// that is not registered throws.
		unregisterReceiver(connectivityReceiver);
		super.onDestroy();
	}
}
