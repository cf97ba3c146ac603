package com.qw.android.activity.quickcheck;

/** Shows a product's picture in its row once loaded (see {@link ShowImageCallback}). */
public class ProductImageCallback extends ShowImageCallback {
	public ProductImageCallback(FactoryDetailActivity.ProductGridAdapter adapter) {
	}
}
