package com.qw.android.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.util.ImageLoader;

/** Puts a loaded image into the view it was loaded for. */
public class ImageViewCallback implements ImageLoader.ImageCallback {

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		if (bitmap != null && imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
