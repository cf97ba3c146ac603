package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ApiRequest;

/**
 * Loads the current tab's next page of questions (problem/list), keeping the first page for offline
 * use, or (cached) reads the kept first page; the handler gets 1 with them (arg1 = tab) or 2 with
 * the failure message.
 */
public class AskDrugPageLoader implements Runnable {
	private final AskDrugActivity activity;
	private final String classId;
	private final boolean cached;
	private final int tab;

	public AskDrugPageLoader(AskDrugActivity activity, String classId) {
		this(activity, classId, false);
	}

	AskDrugPageLoader(AskDrugActivity activity, String classId, boolean cached) {
		this.activity = activity;
		this.classId = classId;
		this.cached = cached;
		this.tab = activity.currentTab;
	}

	@Override
	public void run() {
		int page = (Integer) activity.pageState.get("currentPage" + tab);
		String key = "askDrugList_" + classId;
		AskDrugListLoader.deliver(activity, activity.apiClient, activity.handler, cached, page == 1 ? key : key + "_" + page,
				"problem/list",
				ApiRequest.json("classId", classId, "currPage", page, "pageSize", activity.pageSize), 1, tab);
	}
}
