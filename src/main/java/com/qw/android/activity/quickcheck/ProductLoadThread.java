package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Product;

/** Loads the next page of the class's products, of the chosen maker if any (drug/queryProductByClass): 11, or 55 with no answer. */
public class ProductLoadThread extends Thread {
	private final ProductListActivity activity;

	public ProductLoadThread(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryProductUrl, ApiRequest.json("classId", activity.classId,
				"factory", activity.factoryId == null ? "" : activity.factoryId, "currPage", activity.page, "pageSize",
				activity.pageSize));
		if (answer == null) {
			activity.handler36.sendEmptyMessage(55);
			return;
		}
		activity.handler36.obtainMessage(11, ApiRequest.list(answer, Product.class)).sendToTarget();
	}
}
