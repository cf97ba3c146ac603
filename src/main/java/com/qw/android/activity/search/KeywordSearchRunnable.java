package com.qw.android.activity.search;

import com.qw.android.activity.ApiRequest;

/** Records a searched keyword of the current type at other/saveSearchLog. */
public class KeywordSearchRunnable implements Runnable {
	private final SearchActivity activity;
	private final String key;

	public KeywordSearchRunnable(SearchActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		ApiRequest.post(activity.saveLogUrl, ApiRequest.json("keyword", key, "type", activity.searchType));
	}
}
