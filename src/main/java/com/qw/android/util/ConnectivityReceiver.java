/*
 * On each broadcast, once the network is available, reruns the message fetch or contact fetch that
 * MessageService flagged as pending. Each flag is cleared before its retry, so one broadcast
 * starts each retry at most once.
 */
package com.qw.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络恢复时补做 MessageService 因断网推迟的同步。
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private final MessageService service;

	public ConnectivityReceiver(MessageService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtil.isNetworkAvailable(service)) {
			return;
		}
		if (service.retryPending) {
			service.retryPending = false;
			service.tryFetchMessages();
		}
		if (service.syncPending) {
			service.syncPending = false;
			service.tryFetchContacts();
		}
	}
}
