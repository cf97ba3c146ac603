package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.ConsumeGroup;

/**
 * Loads the next page of the member's purchases at the chosen store (/mbr/queryConsumeList): the
 * consume Handler hears 1 with the page or 2 with the message.
 */
public class LoadConsumeRunnable implements Runnable {
	final ConsumeHistoryActivity activity;

	public LoadConsumeRunnable(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isLoading) {
			return;
		}
		activity.isLoading = true;
		JSONObject answer = ApiRequest.post(activity.consumeListUrl, ApiRequest.json("passportId",
				ConsumeHistoryActivity.passportId, "storeId", activity.selectedStoreId == null ? "" : activity.selectedStoreId,
				"currPage", activity.currentPage, "pageSize", ConsumeHistoryActivity.PAGE_SIZE));
		if (ApiRequest.isOk(answer)) {
			activity.consumeHandler.obtainMessage(1, ApiRequest.list(answer, ConsumeGroup.class)).sendToTarget();
		} else {
			activity.consumeHandler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
