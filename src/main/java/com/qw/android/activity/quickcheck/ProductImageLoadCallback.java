package com.qw.android.activity.quickcheck;

/** Shows a formula product's picture in its row once loaded (see {@link ShowImageCallback}). */
public class ProductImageLoadCallback extends ShowImageCallback {
	public ProductImageLoadCallback(DiseaseDetailActivity.ProductAdapter adapter) {
	}
}
