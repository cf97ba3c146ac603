/*
 * Fetches one page of the feed for the current tab on a worker thread and posts it to the feed's
 * GuideHandler. currentTab, pageIndex and pageSize are read when run starts. GuideHandler advances
 * pageIndex only after a page arrives, so a second run before then asks for the same page.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/** Loads the next page of the shown tab's messages (/dguide/getDrugGuideList): GuideHandler 18 with it, or 19. */
public class GuideListLoadTask implements Runnable {
	private final HealthGuideActivity activity;

	public GuideListLoadTask(HealthGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only the first loaded category is sent; with no categories an empty typeId goes to the
		// server.
		String typeId = activity.guideTypes.isEmpty() ? "" : activity.guideTypes.get(0).getTypeId();
		JSONObject answer = ApiRequest.post(activity.guideListUrl, ApiRequest.json("token", BaseActivity.passportId,
				"type", activity.currentTab, "typeId", typeId, "currPage", activity.pageIndex, "pageSize", activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(GuideHandler.LIST_LOADED, ApiRequest.list(answer, DrugGuideInfo.class)).sendToTarget();
		} else {
			// The server text is attached, but GuideHandler's LIST_FAILED case only stops paging.
			activity.handler.obtainMessage(GuideHandler.LIST_FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
