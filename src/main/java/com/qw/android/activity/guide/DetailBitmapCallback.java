/*
 * Scales the loaded picture into the image view when it arrives. It skips the picture when the
 * bitmap or view is null, the activity is finishing, or the bitmap has no width.
 */
package com.qw.android.activity.guide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.util.ImageLoader;

/** Shows the article's title picture at the screen's width, keeping its proportions. */
public class DetailBitmapCallback implements ImageLoader.ImageCallback {
	private final HealthInfoDetailActivity activity;
	private final int width;

	public DetailBitmapCallback(HealthInfoDetailActivity activity, int width) {
		this.activity = activity;
		this.width = width;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		if (bitmap != null && imageView != null && !activity.isFinishing() && bitmap.getWidth() > 0) {
			// The height keeps the ratio in integer maths: width 720 for a 1000 by 500 bitmap
			// gives 720 * 500 / 1000 = 360.
			imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, width * bitmap.getHeight() / bitmap.getWidth(), true));
		}
	}
}
