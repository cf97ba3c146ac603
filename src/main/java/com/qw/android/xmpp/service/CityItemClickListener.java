/*
 * A runnable holding a service and a text that shows the text as a short toast, with the service
 * as context, when run.
 */
package com.qw.android.xmpp.service;

import android.widget.Toast;

/** Shows the service's message on the main thread. */
public class CityItemClickListener implements Runnable {
	private final QZAPPService service;
	private final String message;

	public CityItemClickListener(QZAPPService service, String message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}
}
