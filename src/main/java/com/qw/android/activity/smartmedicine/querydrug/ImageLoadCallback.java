package com.qw.android.activity.smartmedicine.querydrug;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.qw.android.activity.ImageViewCallback;

/**
 * Shows a loaded image in its view; on the promotion preview the picture is shown and scaled to
 * the content width.
 */
public class ImageLoadCallback extends ImageViewCallback {
	private final PreViewMarketingActDetailActivity preview;

	public ImageLoadCallback(PharmacyDetailActivity.SellWellAdapter owner) {
		this.preview = null;
	}

	public ImageLoadCallback(PreViewMarketingActDetailActivity preview) {
		this.preview = preview;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		if (preview != null && bitmap != null && imageView != null) {
			imageView.setVisibility(View.VISIBLE);
			preview.resizeImageView(imageView, preview.contentWidth, bitmap.getWidth(), bitmap.getHeight(), 1);
		}
		super.imageLoaded(bitmap, imageView, imageUrl);
	}
}
