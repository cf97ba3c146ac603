/*
 * Runs off the UI thread. It posts the factory code, replaces the static product list with the
 * parsed DrugInfo items, and then signals the factory screen's handler so the handler can show
 * them.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import bo.DrugInfo;

/** Loads the factory's products (factory/queryFactoryProductList) into the shared list: 2. */
public class ProductListLoadThread implements Runnable {
	private final FactoryDetailActivity activity;

	public ProductListLoadThread(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FactoryDetailActivity.products = ApiRequest.list(ApiRequest.post(activity.productListUrl,
				ApiRequest.json("factoryCode", activity.sourceFlag)), DrugInfo.class);
		// The message is sent after the assignment, so the handler reads the new list.
		activity.handler.sendEmptyMessage(2);
	}
}
