/*
 * On click, logs out of the chat service if the dialog holds it, then opens the main activity and
 * closes the dialog.
 */
package com.qw.android.xmpp.chat;

import android.content.Intent;
import android.view.View;

import com.qw.android.activity.MainActivity;

/** "OK": back to the main page, logged out. */
public class DialogClickListener implements View.OnClickListener {
	private final QZDialogActivity activity;

	public DialogClickListener(QZDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// service2 is null until LoginServiceConnection connects and again after it disconnects;
		// then the logout is skipped.
		if (activity.service2 != null) {
			activity.service2.logout();
		}
		Intent intent = new Intent(activity, MainActivity.class);
		// If MainActivity is already in the task, the activities above it are closed instead of a
		// new one being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
