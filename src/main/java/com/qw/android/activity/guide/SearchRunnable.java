/*
 * Runs the guide-product keyword search off the UI thread and reports to the activity's
 * SearchHandler: on success it stores the parsed products on the activity and sends PRODUCTS,
 * otherwise it sends FAILED with the server's message.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.ProductInfo;

/** Finds the guidance products for the keyword (/dguide/queryGuideProductByKeyword): SearchHandler 3, or 6. */
public class SearchRunnable implements Runnable {
	private final AddDrugGuideSearchActivity activity;

	public SearchRunnable(AddDrugGuideSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.guideQueryUrl, ApiRequest.json("token", BaseActivity.passportId,
				"keyword", activity.keyword));
		if (ApiRequest.isOk(answer)) {
			// Stored before the message is sent, because the handler reads the list from this
			// field.
			activity.productInfos = ApiRequest.list(answer, ProductInfo.class);
			activity.handler.sendEmptyMessage(SearchHandler.PRODUCTS);
		} else {
			activity.handler.obtainMessage(SearchHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
