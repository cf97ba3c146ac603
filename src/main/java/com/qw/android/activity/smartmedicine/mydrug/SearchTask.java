package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;

import model.Product;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Searches the products for the keyword (drug/queryProductByKeyword), next page: 11 the first page,
 * 55 a further page, 33 nothing found, 0 no further page, 44 the failure message. An answer for an
 * older keyword is dropped.
 */
public class SearchTask extends Thread {
	private final SearchFromDatabaseActivity activity;

	public SearchTask(SearchFromDatabaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String keyword = activity.keyword;
		int page = activity.pageNumber;
		JSONObject answer = ApiRequest.post(activity.searchUrl, ApiRequest.json("keyword", keyword, "currPage", page,
				"pageSize", activity.pageSize));
		if (!keyword.equals(activity.keyword)) {
			return;
		}
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(44, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<Product> found = ApiRequest.list(answer, Product.class);
		if (found.isEmpty()) {
			activity.handler.sendEmptyMessage(page == 1 ? 33 : 0);
		} else {
			activity.handler.obtainMessage(page == 1 ? 11 : 55, found).sendToTarget();
		}
	}
}
