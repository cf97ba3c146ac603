/*
 * Keeps one instance built from the first caller's context and reads the screen width or height in
 * pixels from its current display metrics on each call.
 */
package com.android.imageLoaderUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class MeasureUtil {

	private static MeasureUtil instance;
	private final Context context;

	private MeasureUtil(Context context) {
		this.context = context;
	}

	public static synchronized MeasureUtil getInstance(Context context) {
		if (instance == null) {
			// Only the first call's context counts; later contexts are ignored.
			instance = new MeasureUtil(context.getApplicationContext() == null ? context : context.getApplicationContext());
		}
		return instance;
	}

	public int getScreenWidth() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public int getScreenHeight() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
}
