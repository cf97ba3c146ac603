package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.ProductInfo;

/**
 * Loads the next page of the member's collected products (/mbr/queryProductCollectList): 0 with the
 * page, 3 when the first page is empty, 4 with the message.
 */
public class FetchHandler implements Runnable {
	private final CollectDrugActivity activity;

	public FetchHandler(CollectDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.hasMore) {
			activity.handler.obtainMessage(5).sendToTarget();
			return;
		}
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("passportId", CollectDrugActivity.passportId,
				"currPage", activity.pageIndex, "pageSize", activity.pageSize));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<ProductInfo> page = ApiRequest.list(answer, ProductInfo.class);
		activity.handler.obtainMessage(page.isEmpty() && activity.pageIndex == 1 ? 3 : 0, page).sendToTarget();
	}
}
