/*
 * A service connection for the dialog activity. It stores the chat service from the local binder
 * on connect and clears it on disconnect; DialogClickListener checks it before logging out.
 */
package com.qw.android.xmpp.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qw.android.xmpp.service.QZAPPService;

/** Keeps the dialog's handle on the chat service. */
public class LoginServiceConnection implements ServiceConnection {
	private final QZDialogActivity activity;

	public LoginServiceConnection(QZDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast to QZAPPService.LocalBinder means this connection suits only a bind to that
		// in-process service.
		activity.service2 = ((QZAPPService.LocalBinder) binder).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Cleared so that later clicks skip the logout.
		activity.service2 = null;
	}
}
