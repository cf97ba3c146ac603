package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ApiRequest;

/**
 * Loads the next page of the question's thread (problem/detail by classId and teamId), keeping the
 * first page for offline use, or (cached) reads the kept first page; the handler gets 3 with the
 * messages or 2 with the failure message.
 */
public class DetailLoader implements Runnable {
	private final AskDrugDetailActivity activity;
	private final boolean cached;

	public DetailLoader(AskDrugDetailActivity activity) {
		this(activity, false);
	}

	DetailLoader(AskDrugDetailActivity activity, boolean cached) {
		this.activity = activity;
		this.cached = cached;
	}

	@Override
	public void run() {
		String key = "askDrugDetail_" + activity.classId + "_" + activity.teamId;
		AskDrugListLoader.deliver(activity, activity.apiClient, activity.handler, cached,
				activity.currentPage == 1 ? key : key + "_" + activity.currentPage, "problem/detail",
				ApiRequest.json("classId", activity.classId, "teamId", activity.teamId, "currPage",
						activity.currentPage, "pageSize", activity.pageSize), 3, 0);
	}
}
