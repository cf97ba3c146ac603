package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.JsonParser;

/**
 * Loads the next page of factories (factory/queryFactoryList), caching the first: 3 when the first
 * page is empty, 4 for a last (short) page, 5 for a full page, 1 when a later page brings nothing.
 */
public class FactoryLoadRunnable implements Runnable {
	private final FactoryListActivity activity;

	public FactoryLoadRunnable(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.url, ApiRequest.json("currPage", activity.page, "pageSize",
				activity.pageSize));
		activity.items = ApiRequest.isOk(answer) ? JsonParser.parseFactoryList(answer.toString())
				: new java.util.ArrayList<model.FactoryItem>();
		if (activity.page == 1 && ApiRequest.isOk(answer)) {
			activity.cacheHelper.save("factory_1", answer.toString());
		}
		if (activity.items.size() == 0) {
			activity.handler.sendEmptyMessage(activity.page == 1 ? 3 : 1);
		} else {
			activity.handler.sendEmptyMessage(activity.items.size() < activity.pageSize ? 4 : 5);
		}
	}
}
