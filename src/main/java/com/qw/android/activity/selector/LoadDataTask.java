package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.DrugInfo;

/**
 * Loads the next page of the member's once-used drugs (/drug/ever) with the chosen source and rating:
 * 0 with the page, 3 when the first page is empty, 4 with the message.
 */
public class LoadDataTask implements Runnable {
	private final OnceDrugActivity activity;

	public LoadDataTask(OnceDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loading || !activity.hasMore) {
			return;
		}
		activity.loading = true;
		JSONObject answer = ApiRequest.post(activity.everUrl, ApiRequest.json("passportId", OnceDrugActivity.passportId,
				"source", activity.sourceFilter, "appraise", activity.selectedIndex, "currPage", activity.pageIndex,
				"pageSize", activity.pageSize));
		if (!ApiRequest.isOk(answer)) {
			activity.uiHandler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<DrugInfo> page = ApiRequest.list(answer, DrugInfo.class);
		activity.uiHandler.obtainMessage(page.isEmpty() && activity.pageIndex == 1 ? 3 : 0, page).sendToTarget();
	}
}
