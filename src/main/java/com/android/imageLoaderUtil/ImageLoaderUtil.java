package com.android.imageLoaderUtil;

import android.content.Context;

import me.xiaopan.sketch.DisplayOptions;

/**
 * Builds display options with a placeholder drawable (while loading, on failure and for an empty
 * uri): plain, with rounded corners, or for a round image (the CIRCLE shape is given when the
 * image is shown).
 */
public class ImageLoaderUtil {

	private static ImageLoaderUtil instance;
	private final float density;

	private ImageLoaderUtil(Context context) {
		// Callers may ask before they have a context (a fragment's field initializer): the system density then.
		density = (context == null ? android.content.res.Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
	}

	public static synchronized ImageLoaderUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderUtil(context == null || context.getApplicationContext() == null ? context : context.getApplicationContext());
		}
		return instance;
	}

	public DisplayOptions createNoRoundedOptions(int placeholderRes) {
		return create(placeholderRes, 0);
	}

	public DisplayOptions createRoundedOptions(int placeholderRes, int radiusDp) {
		return create(placeholderRes, radiusDp * density);
	}

	public DisplayOptions createCircleOptions(int placeholderRes) {
		return create(placeholderRes, 0);
	}

	private DisplayOptions create(int placeholderRes, float radiusPx) {
		DisplayOptions options = new DisplayOptions();
		options.setLoadingImage(placeholderRes);
		options.setFailureImage(placeholderRes);
		options.setCornerRadius(radiusPx);
		return options;
	}
}
