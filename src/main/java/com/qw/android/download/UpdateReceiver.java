/*
 * Each progress broadcast becomes a message on the activity's handler64 with the percent in arg1.
 * A missing extra reads as 0, and -1 is passed through for failures.
 */
package com.qw.android.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the download's percent to the forced-update screen. */
public class UpdateReceiver extends BroadcastReceiver {
	private final TranslucentActivity activity;

	public UpdateReceiver(TranslucentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler64.obtainMessage(0, intent.getIntExtra("progress", 0), 0).sendToTarget();
	}
}
