package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugInfo;

/**
 * Loads the next page of the chosen box's drugs in the chosen status
 * (/dbox/queryDBoxProductListByStatus): 1 with the page, 2 with the message.
 */
public class DrugListLoadTask implements Runnable {
	/** The status labels of the filter in the order of the status codes the server takes (0: all). */
	static final String[] STATUS_LABELS = { "所有状态", "正常", "即将过期", "已过期" };
	private final BoxDrugListActivity activity;

	public DrugListLoadTask(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loading) {
			return;
		}
		activity.loading = true;
		int status = java.util.Arrays.asList(STATUS_LABELS).indexOf(activity.statusText.getText().toString());
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("passportId", BoxDrugListActivity.passportId,
				"boxId", activity.selectedSource, "status", Math.max(status, 0), "currPage", activity.page, "pageSize",
				activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.loadHandler.obtainMessage(1, ApiRequest.list(answer, DrugInfo.class)).sendToTarget();
		} else {
			activity.loadHandler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}

	/** Empties the list and loads the first page again with the filters as they are now. */
	static void reload(BoxDrugListActivity activity) {
		activity.drugs.clear();
		activity.loadedDrugs.clear();
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.page = 1;
		activity.lastPage = 0;
		activity.loadDrugs();
	}
}
