/*
 * Thread that asks for one page of drugs by keyword id, using the activity's current page and page
 * size.
 */
package com.qw.android.activity.search;

import model.Product;
import parser.ProductClassParser;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the next page of the keyword's drugs (drug/queryProductByKwId) and hands it over. */
public class ProductPageLoader extends Thread {
	private final SearchProductListActivity activity;

	public ProductPageLoader(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.productUrl, ApiRequest.json("kwId", activity.kwId, "currPage",
				activity.page, "pageSize", activity.pageSize));
		// The error text goes into a static field of ProductClassParser, empty on success, not
		// into the message; the list is sent either way, as what 0.
		ProductClassParser.errorMessage = ApiRequest.isOk(answer) ? "" : ApiRequest.message(answer);
		activity.handler.obtainMessage(0, ApiRequest.list(answer, Product.class)).sendToTarget();
	}
}
