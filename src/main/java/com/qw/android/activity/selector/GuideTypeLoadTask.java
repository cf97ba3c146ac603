package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.Factory;

/**
 * Loads the next page of factories (/drug/queryFactoryList): 0 with them, 3 when the first page is
 * empty, 5 when no more came, 4 with the message.
 */
public class GuideTypeLoadTask implements Runnable {
	private final FactoryListActivity activity;

	public GuideTypeLoadTask(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.listUrl, ApiRequest.json("currPage", activity.page, "pageSize",
				activity.pageSize));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<Factory> page = ApiRequest.list(answer, Factory.class);
		int what = page.isEmpty() ? (activity.page == 1 ? 3 : 5) : 0;
		activity.handler.obtainMessage(what, page).sendToTarget();
	}
}
