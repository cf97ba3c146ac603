/*
 * Receives a page from ProductPageLoader and appends it to the products gathered so far.
 */
package com.qw.android.activity.search;

import android.os.Handler;
import android.os.Message;

import model.Product;

import java.util.ArrayList;

/** Adds a loaded page to the list. */
public class ProductListHandler extends Handler {
	private final SearchProductListActivity activity;

	public ProductListHandler(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		// pageProducts holds only the latest page while products keeps growing, e.g. two pages of
		// 10 leave products at 20; showProducts gets only the new page.
		activity.pageProducts = (ArrayList<Product>) msg.obj;
		activity.products.addAll(activity.pageProducts);
		activity.showProducts(activity.pageProducts);
	}
}
