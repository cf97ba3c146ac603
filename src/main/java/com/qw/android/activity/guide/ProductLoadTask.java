package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.ProductInfo;

/** Loads a page of the chosen class's products, of the chosen maker if any (/drug/queryProductByClass): ProductGuideHandler 2, or 6. */
public class ProductLoadTask implements Runnable {
	private final AddDrugGuideItemActivity activity;

	public ProductLoadTask(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingMore = true;
		JSONObject answer = ApiRequest.post(activity.queryProductByClassUrl, ApiRequest.json("classId", activity.classId,
				"factory", activity.selectedMakeplace == null ? "" : activity.selectedMakeplace,
				"currPage", activity.pageNumber, "pageSize", activity.pageSize));
		hand(activity, answer);
	}

	/** Hands a product page (or the server's message) to the screen. */
	static void hand(AddDrugGuideItemActivity activity, JSONObject answer) {
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(ProductGuideHandler.PRODUCTS, ApiRequest.list(answer, ProductInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(ProductGuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}

	/** Starts the product list again from page 1. */
	static void reload(AddDrugGuideItemActivity activity) {
		activity.pageNumber = 1;
		activity.products.clear();
		activity.selectableProducts.clear();
		activity.progressDialog.show();
		new Thread(activity.loadProductsTask).start();
	}
}
