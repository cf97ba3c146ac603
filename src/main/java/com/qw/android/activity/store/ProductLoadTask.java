package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.ProductInfo;

/**
 * Loads the next page of the pharmacy's best sellers (/pharmacy/fetchSellWellProducts): 1 with the
 * page (arg1: the number of pages), 2 with the message.
 */
public class ProductLoadTask implements Runnable {
	static final int PAGE_SIZE = 10;
	private final PharmacyDetailActivity activity;

	public ProductLoadTask(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(PharmacyDetailActivity.sellWellProductsUrl, ApiRequest.json("code",
				activity.pharmacy.getCode(), "currPage", activity.currentPage, "pageSize", PAGE_SIZE));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		JSONObject body = answer.optJSONObject("body");
		int pages = body == null ? activity.currentPage : body.optInt("totalPages", activity.currentPage);
		activity.handler.obtainMessage(1, pages, 0, ApiRequest.list(answer, ProductInfo.class)).sendToTarget();
	}
}
