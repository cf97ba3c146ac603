package com.qw.android.activity.search;

import bn.QuestionClickListener;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Asks drug/getSearchKeywords for the keywords matching the typed text of the current type: 0 with them. */
public class SearchRunnable implements Runnable {
	private final SearchActivity activity;

	public SearchRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String keyword = activity.keyword;
		JSONObject answer = ApiRequest.post(activity.keywordsUrl, ApiRequest.json("keyword", keyword, "type", activity.searchType));
		activity.handler.obtainMessage(0, ApiRequest.list(answer, QuestionClickListener.class)).sendToTarget();
	}
}
