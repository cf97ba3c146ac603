/*
 * Worker thread for one search page: it posts the activity's keyword, page and pageSize, then
 * sends the parsed ProductInfo list or the server message to the handler. page is read here, not
 * advanced; SearchResultCallback increments it on success.
 */
package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.ProductInfo;

/** Loads the next page of products matching the keyword (/drug/queryProductByKeyword): 1 with them, 2 with the message. */
public class SearchTask extends Thread {
	private final SelectDrugToBoxActivity activity;

	public SearchTask(SelectDrugToBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A non-null searchUrl replaces the default endpoint built from the base url.
		String url = activity.searchUrl != null ? activity.searchUrl : activity.url + "/drug/queryProductByKeyword";
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("keyword", activity.keyword, "currPage", activity.page,
				"pageSize", activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, ProductInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
