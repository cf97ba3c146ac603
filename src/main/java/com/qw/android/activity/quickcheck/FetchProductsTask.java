/*
 * Background job that fetches one page of ten best sellers for the pharmacy. It sends message 1
 * with the product list in obj and the page total in arg1.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Product;

/** Loads the next page of the pharmacy's best sellers (pharmacy/fetchSellWellProducts): 1 with the page, arg1 the page count. */
public class FetchProductsTask implements Runnable {
	private final PharmacyDetailActivity activity;

	public FetchProductsTask(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The page size is fixed at 10 here.
		JSONObject answer = ApiRequest.post(PharmacyDetailActivity.sellWellProductsUrl, ApiRequest.json("pharmacyId",
				activity.pharmacy.getId(), "currPage", activity.currentPage, "pageSize", 10));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// Without a body or a "pageTotal" field, the current page is used; for example, page 3
		// with no body gives arg1 3.
		int pageCount = body == null ? activity.currentPage : body.optInt("pageTotal", activity.currentPage);
		// ApiRequest.list receives the answer even when it is null.
		activity.handler.obtainMessage(1, pageCount, 0, ApiRequest.list(answer, Product.class)).sendToTarget();
	}
}
