package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Posts the search screen's keyword to one of its query paths and hands the items to its Handler under what. */
final class KeywordSearch {
	private KeywordSearch() {
	}

	static void run(MedicalInfoSearchActivity activity, String url, Class<?> type, int what) {
		String keyword = activity.keyword;
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("keyword", keyword, "currPage", 1, "pageSize", 100));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		activity.handler.obtainMessage(what, ApiRequest.list(answer, type)).sendToTarget();
	}
}
