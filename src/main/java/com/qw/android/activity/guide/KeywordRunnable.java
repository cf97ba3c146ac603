/*
 * Fetches suggestions for activity.keyword on a worker thread and posts them to the search
 * screen's handler.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.Drug;

/** Suggests keywords for the typed text (/drug/getSearchKeywords): SearchHandler 2; stale answers are dropped. */
public class KeywordRunnable implements Runnable {
	private final AddDrugGuideSearchActivity activity;

	public KeywordRunnable(AddDrugGuideSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The keyword is snapshotted at request time and compared with the current one after the
		// response.
		String keyword = activity.keyword;
		JSONObject answer = ApiRequest.post(activity.keywordUrl, ApiRequest.json("keyword", keyword));
		// If typing moved on, for example from "asp" to "aspi", the stale answer is dropped; a
		// failed answer is dropped silently too.
		if (ApiRequest.isOk(answer) && keyword != null && keyword.equals(activity.keyword)) {
			activity.handler.obtainMessage(SearchHandler.KEYWORDS, ApiRequest.list(answer, Drug.class)).sendToTarget();
		}
	}
}
