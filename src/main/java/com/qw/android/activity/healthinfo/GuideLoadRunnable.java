/*
 * Fetches one page of guide messages for the item named by flagValue, using currentPage and
 * pageSize, and leaves the page in cachedGuides before sending 1; GuideHandler then appends it and
 * advances currentPage.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import model.GuideMessage;

/** Loads the next page of the item's guide messages (healthinfo/queryMsgLogList): 1 with the page, 3 with no answer. */
public class GuideLoadRunnable implements Runnable {
	private final HealthGuideDetailListActivity activity;

	public GuideLoadRunnable(HealthGuideDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// flagValue is read once from the launching intent's "flg" extra and kept for later pages.
		if (activity.flagValue == null) {
			activity.flagValue = activity.getIntent().getStringExtra("flg");
		}
		JSONObject answer = ApiRequest.post(activity.queryMsgLogListUrl, ApiRequest.json("token", BaseActivity.passportId,
				"id", activity.flagValue, "currPage", activity.currentPage, "pageSize", activity.pageSize));
		// A null answer sends 3 with the network-failure text and leaves cachedGuides unchanged.
		if (answer == null) {
			activity.handler.obtainMessage(3, ApiRequest.NETWORK_FAILED).sendToTarget();
			return;
		}
		activity.cachedGuides = ApiRequest.list(answer, GuideMessage.class);
		activity.handler.sendEmptyMessage(1);
	}
}
