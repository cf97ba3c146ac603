/*
 * An image-loader callback for the marketing detail page. Once a bitmap arrives, it sizes the
 * activity's main picture to the content width from the bitmap's dimensions and shows it.
 */
package com.qw.android.xmpp.chat;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.activity.ImageViewCallback;

/** The activity's picture, sized to the content width. */
public class ImageLoadCallback extends ImageViewCallback {
	private final MarketingActivityDetailActivity activity;

	public ImageLoadCallback(MarketingActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		// A null bitmap leaves the picture unchanged.
		if (bitmap != null) {
			// Uses mode 0, while DetailHandler uses 1 for the pictures below.
			activity.resizeImageView(activity.marketingImg, activity.contentWidth, bitmap.getWidth(), bitmap.getHeight(), 0);
			activity.marketingImg.setImageBitmap(bitmap);
		}
	}
}
