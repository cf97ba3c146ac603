package com.qw.android.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qw.android.xmpp.service.QZAPPService;

/** Keeps the screen's handle on the chat service and makes the screen its listener while bound. */
public class AppServiceConnection implements ServiceConnection {
	private final BaseActivity activity;

	public AppServiceConnection(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.service = ((QZAPPService.LocalBinder) binder).getService();
		activity.service.setListener(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (activity.service != null) {
			activity.service.clearListener();
		}
		activity.service = null;
	}
}
