package com.qw.android.activity.quickcheck;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.util.ImageLoader;

/**
 * Shows a loaded picture in its view, unless the view was meanwhile tagged with another address
 * (a recycled list row).
 */
public class ShowImageCallback implements ImageLoader.ImageCallback {
	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		Object tag = imageView == null ? null : imageView.getTag();
		if (bitmap != null && imageView != null && (!(tag instanceof String) || tag.equals(imageUrl))) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
