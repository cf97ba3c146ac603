/*
 * Runs on a worker thread. It replaces activity.products with the server's list for the barcode
 * passed in the intent, then sends message 1 so the handler builds the list view from that list.
 */
package com.qw.android.barcodescanner;

import com.qw.android.activity.ApiRequest;

import bo.DrugInfo;

/** Loads the products of the scanned code ("flg2") (drug/queryProductByBarCode): 1. */
public class LoadProductsRunnable implements Runnable {
	private final ScanDrugActivity activity;

	public LoadProductsRunnable(ScanDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.products = ApiRequest.list(ApiRequest.post(activity.queryUrl, ApiRequest.json("barCode",
				activity.getIntent().getStringExtra("flg2"))), DrugInfo.class);
		activity.handler.sendEmptyMessage(1);
	}
}
