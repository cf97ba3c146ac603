/*
 * Fetches page listPage of the channel's articles with pageSize and reports the result to
 * refreshHandler; it leaves listPage itself unchanged.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.List;

import model.HealthInfo;

/**
 * Loads the next page of the channel's articles (healthinfo/queryHealthAdviceList), caching the
 * first: 2 with a page, 3 with none, 5 with no answer.
 */
public class LoadAdviceTask implements Runnable {
	private final HealthInfoFragment fragment;

	public LoadAdviceTask(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(fragment.listUrl, ApiRequest.json("channelId", fragment.channelType,
				"currPage", fragment.listPage, "pageSize", fragment.pageSize));
		if (answer == null) {
			fragment.refreshHandler.sendEmptyMessage(5);
			return;
		}
		List<HealthInfo> page = ApiRequest.list(answer, HealthInfo.class);
		// Only page 1 with a successful answer is saved, as raw JSON under "advice_" plus the
		// channel type, so channel type 3 gives "advice_3".
		if (fragment.listPage == 1 && ApiRequest.isOk(answer)) {
			fragment.bannerLoader.save("advice_" + fragment.channelType, answer.toString());
		}
		// An empty page sends 3, and a non-empty one sends 2 with the list as obj.
		if (page.isEmpty()) {
			fragment.refreshHandler.sendEmptyMessage(3);
		} else {
			fragment.refreshHandler.obtainMessage(2, page).sendToTarget();
		}
	}
}
