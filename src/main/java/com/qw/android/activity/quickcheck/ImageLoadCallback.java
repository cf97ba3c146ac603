package com.qw.android.activity.quickcheck;

/** Shows a list row's picture once loaded (see {@link ShowImageCallback}). */
public class ImageLoadCallback extends ShowImageCallback {
	public ImageLoadCallback(FactoryListActivity.FactoryListAdapter adapter) {
	}

	public ImageLoadCallback(PharmacyDetailActivity.ProductAdapter adapter) {
	}
}
