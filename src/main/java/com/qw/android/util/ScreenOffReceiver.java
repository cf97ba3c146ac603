/*
 * On a screen-off broadcast, reenables the keyguard through the static lock it shares with
 * ScreenOnReceiver.
 */
package com.qw.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 灭屏时恢复 ScreenOnReceiver 收起的系统锁屏。
 */
public class ScreenOffReceiver extends BroadcastReceiver {

	private final Context service;

	public ScreenOffReceiver(Context service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Acts only while a lock is held, and clearing the lock afterwards makes repeated
		// screen-off broadcasts do nothing.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && ScreenOnReceiver.keyguardLock != null) {
			ScreenOnReceiver.keyguardLock.reenableKeyguard();
			ScreenOnReceiver.keyguardLock = null;
			Logger.log("ZdLockService", "keyguard restored by " + service.getClass().getSimpleName());
		}
	}
}
