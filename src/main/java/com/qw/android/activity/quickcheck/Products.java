package com.qw.android.activity.quickcheck;

import android.os.Bundle;

import com.qw.android.activity.BaseActivity;

/** Opens a product's detail as ProductDetailActivity reads it: "productId" and the opening screen as "from". */
public final class Products {
	private Products() {
	}

	public static void open(BaseActivity activity, String productId) {
		Bundle bundle = new Bundle();
		bundle.putString("productId", productId);
		bundle.putString("from", activity.getClass().getSimpleName());
		activity.startActivityWithExtras(activity, ProductDetailActivity.class, false, "in", bundle);
	}
}
