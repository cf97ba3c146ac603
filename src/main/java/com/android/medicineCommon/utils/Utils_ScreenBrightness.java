package com.android.medicineCommon.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window brightness.
 */
public class Utils_ScreenBrightness {

	/** Full brightness for this activity's window (e.g. while a QR code is shown). */
	public static void changeScreenBrightnessToMax(Activity activity) {
		if (activity == null || activity.getWindow() == null) {
			return;
		}
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		activity.getWindow().setAttributes(lp);
	}
}
