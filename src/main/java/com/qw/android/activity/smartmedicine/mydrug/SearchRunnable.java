package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import parser.DrugListParser;

/**
 * Searches the box for the keyword (box/queryBoxByKeyword), next page: 1 with the entries (arg1 =
 * the page), 6/7 the messages. An answer for an older keyword is dropped.
 */
public class SearchRunnable implements Runnable {
	private final SearchMyDrugActivity activity;

	public SearchRunnable(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String keyword = activity.keyword;
		int page = activity.pageNum;
		JSONObject answer = ApiRequest.post(activity.queryBoxUrl, ApiRequest.json("passportId", BaseActivity.passportId,
				"keyword", keyword, "currPage", page, "pageSize", activity.pageSize));
		if (!keyword.equals(activity.keyword)) {
			return;
		}
		if (ApiRequest.isOk(answer)) {
			activity.handler55.obtainMessage(1, page, 0, DrugListParser.parse(answer.toString())).sendToTarget();
		} else {
			activity.handler55.obtainMessage(answer == null ? 7 : 6, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
