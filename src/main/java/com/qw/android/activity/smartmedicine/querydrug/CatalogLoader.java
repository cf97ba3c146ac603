/*
 * Posts a fixed version to the category query URL on a worker thread, then hands
 * PharmacyListActivity's messageHandler the CatalogItem list as 3 or the failure text as 5.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import bn.CatalogItem;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the pharmacy categories (store/search/tag/query): 3 with them, 5 the failure message. */
public class CatalogLoader implements Runnable {
	private final PharmacyListActivity activity;

	public CatalogLoader(PharmacyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(PharmacyListActivity.TAG_QUERY_URL, ApiRequest.json("version", "2.1.1"));
		if (ApiRequest.isOk(answer)) {
			// The list is parsed here, off the UI thread, so the handler only applies it.
			activity.messageHandler.obtainMessage(3, ApiRequest.list(answer, CatalogItem.class)).sendToTarget();
		} else {
			activity.messageHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
