/*
 * Handles any broadcast by clearing notifications and opening MedicationLockActivity, passing the
 * incoming "id" extra through.
 */
package com.qw.android.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw.android.activity.remind.MedicationLockActivity;
import com.qw.android.util.NotificationHelper;

/**收到广播后进入锁屏界面**/
public class MyBroadCast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, MedicationLockActivity.class);
		NotificationHelper.clear(context);
		// Needed because a receiver context is not an activity and cannot start one without a new
		// task.
		intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent1.putExtra("id", intent.getStringExtra("id"));
		context.startActivity(intent1);
	}
}
