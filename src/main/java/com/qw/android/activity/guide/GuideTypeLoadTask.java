/*
 * Requests the current tab's guide categories on a worker thread. On success the list is stored on
 * the activity before the signal is sent, so GuideHandler and the next GuideListLoadTask read it
 * from there.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.GuideType;

/** Loads the message categories of the shown tab (/dguide/getDrugGuideTypeList): GuideHandler 17, or 23 with the message. */
public class GuideTypeLoadTask implements Runnable {
	private final HealthGuideActivity activity;

	public GuideTypeLoadTask(HealthGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.typeListUrl, ApiRequest.json("token", BaseActivity.passportId,
				"type", activity.currentTab));
		if (ApiRequest.isOk(answer)) {
			// Assigned on the worker thread before sendEmptyMessage, so the handler sees the new
			// list when it handles TYPES_LOADED.
			activity.guideTypes = ApiRequest.list(answer, GuideType.class);
			activity.handler.sendEmptyMessage(GuideHandler.TYPES_LOADED);
		} else {
			// GuideHandler's ERROR case shows this text as a toast.
			activity.handler.obtainMessage(GuideHandler.ERROR, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
