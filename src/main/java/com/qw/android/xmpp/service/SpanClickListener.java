package com.qw.android.xmpp.service;

import com.qw.android.util.PropertiesLoader;

import java.util.ArrayList;
import java.util.List;

import packet.NotificationIQ;
import xmpp.ChatConnection;

/**
 * Connects to the chat server (app_im_server_url in ant.properties) and logs in; pushed
 * notifications go to the service, which hears of the outcome on its main thread.
 */
public class SpanClickListener extends Thread {
	private static final int IM_PORT = 5222;
	final QZAPPService service;
	private final String username;
	private final String password;
	final String resource;

	public SpanClickListener(QZAPPService service, String username, String password, String resource) {
		this.service = service;
		this.username = username;
		this.password = password;
		this.resource = resource;
	}

	@Override
	public void run() {
		boolean ok = false;
		try {
			List<String> keys = new ArrayList<String>();
			keys.add("app_im_server_url");
			String host = PropertiesLoader.load("ant.properties", keys).get("app_im_server_url");
			ChatConnection connection = new ChatConnection(host, IM_PORT, new ChatConnection.NotificationListener() {
				@Override
				public void onNotificationReceived(NotificationIQ notificationIQ) {
					service.onNotificationReceived(notificationIQ);
				}
			});
			connection.login(username, password, resource);
			service.xmppConnection = connection;
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			service.connectThread = null;
		}
		if (ok) {
			service.postConnected();
		} else {
			service.postFailure();
		}
		onResult(ok);
	}

	/** Called after the outcome is posted. */
	void onResult(boolean ok) {
	}
}
