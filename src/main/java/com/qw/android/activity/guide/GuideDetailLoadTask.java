/*
 * Fetches one guidance message by guideId on a background thread. It parses the "body" object with
 * Gson into a DrugGuideInfo and sends it to the handler as LOADED.
 */
package com.qw.android.activity.guide;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/** Loads the guidance message (/dguide/fetchMsgLogDetail): GuideDetailHandler 1 with it, or 6. */
public class GuideDetailLoadTask extends Thread {
	private final HealthGuideDetailActivity activity;

	public GuideDetailLoadTask(HealthGuideDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.detailUrl, ApiRequest.json("token", BaseActivity.passportId, "id", activity.guideId));
		// A null answer, or one without a body object, counts as a failure even when the status is
		// OK, so LOADED never carries null.
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		if (ApiRequest.isOk(answer) && body != null) {
			activity.handler.obtainMessage(GuideDetailHandler.LOADED, new Gson().fromJson(body.toString(), DrugGuideInfo.class))
					.sendToTarget();
		} else {
			activity.handler.obtainMessage(GuideDetailHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
