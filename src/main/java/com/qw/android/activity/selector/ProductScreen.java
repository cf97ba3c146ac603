package com.qw.android.activity.selector;

import android.os.Bundle;

import com.qw.android.activity.drugmanager.ProductDetailActivity;
import com.qw.android.activity.home.BaseActivity;

/** Opens the drug detail of a product id, the screen the drug helper's lists lead to. */
final class ProductScreen {
	private ProductScreen() {
	}

	static void open(BaseActivity activity, String productId) {
		Bundle bundle = new Bundle();
		bundle.putString("productId", productId);
		activity.launchActivityWithExtras(activity, ProductDetailActivity.class, false, "in", bundle);
	}
}
