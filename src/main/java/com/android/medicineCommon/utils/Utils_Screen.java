package com.android.medicineCommon.utils;

import android.content.Context;

/**
 * Screen metrics.
 */
public class Utils_Screen {

	/** Screen width in pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Display density (pixels per dp). */
	public static float getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
