/*
 * On each screen-on broadcast, asks KeyguardManager for a new lock, disables the keyguard with it,
 * keeps the lock in a static field and starts ClockActivity.
 */
package com.qw.android.util;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qw.android.activity.smartmedicine.mydrug.ClockActivity;

/**
 * 亮屏时先收起系统锁屏，显示用药闹钟页；灭屏时 ScreenOffReceiver 把系统锁屏恢复。
 */
public class ScreenOnReceiver extends BroadcastReceiver {

	/** 当前收起系统锁屏的锁，恢复后为 null */
	static KeyguardManager.KeyguardLock keyguardLock;

	private final Context service;

	public ScreenOnReceiver(Context service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			return;
		}
		KeyguardManager keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
		// A new lock replaces any earlier one in the static field, so only the latest one is
		// reenabled later.
		keyguardLock = keyguardManager.newKeyguardLock("ZdLockService");
		keyguardLock.disableKeyguard();
		Intent clock = new Intent(service, ClockActivity.class);
		// service may not be an Activity, and starting an activity from a non-activity context
		// requires a new task.
		clock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(clock);
	}
}
