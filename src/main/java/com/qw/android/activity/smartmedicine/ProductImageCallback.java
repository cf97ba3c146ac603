package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ImageViewCallback;

/** Shows a recommended product's loaded image in its row. */
public class ProductImageCallback extends ImageViewCallback {

	public ProductImageCallback(RecommendListlActivity.ProductListAdapter owner) {
	}
}
