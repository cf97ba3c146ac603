/*
 * Broadcast receiver that, on each broadcast, stores the context and the passportId extra. It then
 * posts MSG_TICK to a handler backed by GuideTypeLoadTask and runs a GuideListLoadTask on a new
 * thread.
 */
package com.qw.android.util;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import bo.Friend;

public class MyReceiver extends BroadcastReceiver {
	
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<Friend> sentList = new ArrayList<Friend>();
	ArrayList<Friend> receivedList = new ArrayList<Friend>();
	NotificationManager notificationManager;
	ArrayList<Friend> friendList;
	String passportId;
	String userName;
	static int STATE_ONLINE = 0x1001;
	static int STATE_OFFLINE = 0x1002;
	private static final int MSG_TICK = 1;
	Context context;
	String sessionId;
	/**
	 * A Handler built from a callback attaches to the looper of the thread that constructs this
	 * receiver.
	 */
	Handler handler = new Handler(new GuideTypeLoadTask(this));

	@Override
	public void onReceive(Context context, Intent it) {
		this.context = context;
		String pa = it.getStringExtra("passportId");
		passportId = pa;
		Log.i("MainActivity", "hello");
		handler.sendEmptyMessage(MSG_TICK);

		new Thread(worker).start();
	}

	/**
	 * Initialized when the receiver is constructed, so it is already set when onReceive runs, even
	 * though it is declared after that method.
	 */
	Runnable worker = new GuideListLoadTask(this);

	private void startPolling() {
		
		new CategoryPopupClickListener(this).start();
	}
	
}
