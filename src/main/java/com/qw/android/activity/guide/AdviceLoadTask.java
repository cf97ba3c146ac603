/*
 * Fetches the first page of articles for the type at selectedIndex and stores them in the
 * activity's adviceList. It then signals the handler, which reads that list on its own thread.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.HealthInfoItem;

/** Loads the articles of the selected type (/theme/queryHealthAdviceList): InfoMessageHandler 2, or 3. */
public class AdviceLoadTask implements Runnable {
	static final int PAGE_SIZE = 20;
	private final HealthInfoActivity activity;

	public AdviceLoadTask(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Always requests page 1 with PAGE_SIZE 20; selectedIndex must be a valid index into
		// typeList, or get throws.
		JSONObject answer = ApiRequest.post(activity.adviceUrl, ApiRequest.json("typeId",
				activity.typeList.get(activity.selectedIndex).getTypeId(), "currPage", 1, "pageSize", PAGE_SIZE));
		if (ApiRequest.isOk(answer)) {
			activity.adviceList = ApiRequest.list(answer, HealthInfoItem.class);
			activity.handler.sendEmptyMessage(InfoMessageHandler.ADVICE);
		} else {
			activity.handler.obtainMessage(InfoMessageHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
