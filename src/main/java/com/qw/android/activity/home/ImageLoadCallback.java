package com.qw.android.activity.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.ImageViewCallback;

/** A banner image that arrived later replaces the default picture; a failed one keeps it. */
public class ImageLoadCallback extends ImageViewCallback {
	private final MainPageActivity activity;

	public ImageLoadCallback(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		if (bitmap == null && imageView != null && !activity.isFinishing()) {
			imageView.setImageResource(R.drawable.img_default_bg_big);
		}
		super.imageLoaded(bitmap, imageView, imageUrl);
	}
}
