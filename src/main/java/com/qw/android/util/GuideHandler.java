/*
 * Sets window flags so the activity turns the screen on, shows above the lock screen and keeps the
 * screen lit while visible.
 */
package com.qw.android.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 用药提醒到时点亮屏幕，并让提醒页显示在锁屏之上。
 */
public class GuideHandler {

	public static void wakeScreen(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
