/*
 * Shuts the app down from the exit dialog. It sets the global exit flag and sets ExitApplication's
 * unlocked state to false. Then it stops MessageService and finishes every activity
 * ExitApplication tracks, plus the home activity itself.
 */
package com.qw.android.activity.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.qw.android.util.AppState;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.MessageService;

/** Exit confirmed: stops the message service and closes every screen of the app. */
public class ConfirmExitListener implements DialogInterface.OnClickListener {
	private final HomeActivity activity;

	public ConfirmExitListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppState.exitFlag = true;
		ExitApplication.getInstance().setUnlocked(false);
		activity.stopService(new Intent(activity, MessageService.class));
		ExitApplication.getInstance().finishAll();
		activity.finish();
	}
}
