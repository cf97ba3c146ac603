/*
 * Converts between dp and px using the display density.
 */
package com.android.medicine.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class Utils_Pix {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds non-negative values to the nearest pixel: 11dp at
		// density 1.5 is 16.5, giving 17.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
