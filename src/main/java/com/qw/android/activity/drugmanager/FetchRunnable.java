/*
 * Runs off the main thread to fetch the member's earlier comment for the box product named by the
 * intent's "flg" extra. The parsed DrugComment goes to fetchHandler as 1, and any failure as 2
 * with the message.
 */
package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugComment;

/** Loads the member's comment on the box drug (/dbox/fetchAppraiseDetail): 1 with it, 2 with the message. */
public class FetchRunnable implements Runnable {
	private final BoxDrugCommentActivity activity;

	public FetchRunnable(BoxDrugCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// intent.getExtras() must be non-null, so the activity has to be started with extras that
		// carry "flg".
		JSONObject answer = ApiRequest.post(activity.commentUrl, ApiRequest.json("passportId",
				BoxDrugCommentActivity.passportId, "boxProductId", activity.intent.getExtras().getString("flg")));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// Code 1 needs both an ok answer and a "body" object; either one missing falls to 2.
		if (ApiRequest.isOk(answer) && body != null) {
			activity.fetchHandler.obtainMessage(1, new Gson().fromJson(body.toString(), DrugComment.class)).sendToTarget();
		} else {
			activity.fetchHandler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
