/*
 * Posts the login token with pageNum and pageSize. AttentionHandler increments pageNum after each
 * successful page, so each run asks for the next page.
 */
package com.qw.android.activity.my;

import model.Pharmacy;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Loads a page of the followed pharmacies (favorite/queryStoreCollectList): 0 with them, 1 with the message. */
public class AttentionListTask implements Runnable {
	private final MyAttentionActivity activity;

	public AttentionListTask(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The passport id comes from the static BaseActivity field and is sent under the key
		// token. The activity's pageNum is sent as currPage.
		JSONObject answer = ApiRequest.post(activity.favoriteUrl, ApiRequest.json("token", BaseActivity.passportId,
				"currPage", activity.pageNum, "pageSize", activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(0, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
