/*
 * Posts the scanned text as barCode from a worker thread and stores the product list on
 * activity.drugList. It then chooses the capture handler's message by whether any products came
 * back.
 */
package com.qw.android.barcodescanner;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugInfo;

/** Looks up the scanned code's products (drug/queryProductByBarCode): 1 with some, 2 with none, 3 with no answer. */
public class QueryProductRunnable implements Runnable {
	private final CaptureActivity activity;
	private final String code;

	public QueryProductRunnable(CaptureActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryProductUrl, ApiRequest.json("barCode", code));
		// Only a null answer sends 3, and drugList is left as it was.
		if (answer == null) {
			activity.messageHandler.sendEmptyMessage(3);
			return;
		}
		activity.drugList = ApiRequest.list(answer, DrugInfo.class);
		activity.messageHandler.sendEmptyMessage(activity.drugList.size() > 0 ? 1 : 2);
	}
}
