/*
 * Fetches one page of a guidance item's messages on a worker thread. The results go straight into
 * the activity's fields (cachedList, totalCount, hasNextPage, pageNo), and then an empty message
 * tells the handler to read them. The handler must therefore consume cachedList before another
 * load replaces it.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/**
 * Loads the next page of the guidance item's messages (/dguide/queryMsgLogList; item id "flg",
 * type "type") into cachedList: ChildClickListener 0 for the first page, 1 for the others.
 */
public class GuideListLoader implements Runnable {
	private final HealthGuideDetailListActivity activity;

	public GuideListLoader(HealthGuideDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The run is skipped when keepLoading and hasLoaded are both set; otherwise keepLoading is
		// raised before the request.
		if (activity.keepLoading && activity.hasLoaded) {
			return;
		}
		activity.keepLoading = true;
		// The requested page number is kept so the message code reflects it after pageNo is
		// incremented below.
		int page = activity.pageNo;
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("token", BaseActivity.passportId,
				"itemId", activity.getIntent().getStringExtra("flg"), "type", activity.getIntent().getIntExtra("type", 1),
				"currPage", page, "pageSize", activity.pageSize));
		activity.cachedList = ApiRequest.list(answer, DrugGuideInfo.class);
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// totalRecords comes from the body when it is present and otherwise falls back to this
		// page's size; example: a page of 8 with no body gives 8.
		activity.totalCount = body == null ? activity.cachedList.size() : body.optInt("totalRecords", activity.cachedList.size());
		// Example: with a pageSize of 10, 10 items assume a next page and 4 items assume none.
		activity.hasNextPage = activity.cachedList.size() >= activity.pageSize;
		activity.pageNo++;
		// Page 1 sends LOAD_LIST and any later page sends LOAD_MORE.
		activity.handler.sendEmptyMessage(page == 1 ? ChildClickListener.LOAD_LIST : ChildClickListener.LOAD_MORE);
	}
}
