package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.StoreInfo;

/** Loads the stores the member bought at (/mbr/queryConsumeStoreList): the store Handler hears 1 with them. */
public class CrashHandler implements Runnable {
	private final ConsumeHistoryActivity activity;

	public CrashHandler(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.consumeStoreListUrl, ApiRequest.json("passportId",
				ConsumeHistoryActivity.passportId));
		if (ApiRequest.isOk(answer)) {
			activity.storeHandler.obtainMessage(1, ApiRequest.list(answer, StoreInfo.class)).sendToTarget();
		}
	}
}
