/*
 * Receives the loaded bitmap, keeps a copy scaled to the given width on the detail activity, and
 * puts it in the title image view.
 */
package com.qw.android.activity.healthinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.util.ImageLoader;

/** Shows the article's title picture scaled to the screen width, keeping its proportions. */
public class TitleImageCallback implements ImageLoader.ImageCallback {
	private final HealthInfoDetailActivity activity;
	private final int width;

	public TitleImageCallback(HealthInfoDetailActivity activity, int width) {
		this.activity = activity;
		this.width = width;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		// A failed load and an activity that is closing are both skipped.
		if (bitmap == null || activity.isFinishing()) {
			return;
		}
		// The height follows the width: a 600x300 picture at width 1080 becomes 1080x540, and
		// integer division truncates any fraction.
		activity.titleBitmap = Bitmap.createScaledBitmap(bitmap, width, width * bitmap.getHeight() / bitmap.getWidth(), true);
		activity.titleImage.setImageBitmap(activity.titleBitmap);
	}
}
