/*
 * Converts dp to pixels by display density, rounding by adding 0.5 before truncating: at density
 * 1.5, 3 dp gives 4.5 + 0.5 = 5 px. The other two methods are aliases.
 */
package com.qw.android.util;

import android.content.Context;

/**
 * dp 与像素换算。
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int toPx(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
