package com.qw.android.activity.store;

import com.qw.android.activity.ImageViewCallback;

/** A best seller's downloaded picture fills its row. */
public class ImageLoadCallback extends ImageViewCallback {
	public ImageLoadCallback(PharmacyDetailActivity.SellWellAdapter adapter) {
	}
}
