/*
 * On a connectivity broadcast, asks the service's handler to retry only when no download is
 * running, a download task exists and the network is available. Broadcasts that arrive during a
 * running download therefore do nothing.
 */
package com.qw.android.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw.android.util.NetworkUtil;

/** A broken download starts again once the network is back (MSG_RETRY 3). */
public class ConnectivityReceiver extends BroadcastReceiver {
	private final NotificationService service;

	public ConnectivityReceiver(NotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!service.downloading && service.downloadTask != null && NetworkUtil.isNetworkAvailable(context)) {
			service.handler.sendEmptyMessage(3);
		}
	}
}
