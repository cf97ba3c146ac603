/*
 * Loads the guidance items grid on a worker thread. It reads the tab flag and the status filter
 * label from the activity, posts the matching item list to GuideHandler, and posts FAILED with the
 * server text when the request does not succeed.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.DiseaseInfo;
import bo.DrugInfo;

/**
 * Loads the drug (/dguide/getDrugGuideItemList) or chronic-disease (getChronicDiseaseItemList)
 * guidance items with the chosen status (1 指导中, 2 已结束, "" 所有): GuideHandler 1, or 3 with the message.
 */
public class LoadDataRunnable implements Runnable {
	private final DrugGuideActivity activity;

	public LoadDataRunnable(DrugGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean drugs = "drug".equals(activity.guideFlag);
		String chosen = activity.chooseStatusText.getText().toString().trim();
		// The status comes from the label shown: statusNames[0] gives "1", statusNames[1] gives
		// "2", and any other label gives "", which requests all items; the label is trimmed first.
		String status = chosen.equals(activity.statusNames[0]) ? "1" : chosen.equals(activity.statusNames[1]) ? "2" : "";
		JSONObject answer = ApiRequest.post(drugs ? activity.drugGuideUrl : activity.chronicDiseaseUrl,
				ApiRequest.json("token", BaseActivity.passportId, "status", status));
		// Failure is checked first, so the list type matters only when the request succeeded.
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(GuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		} else if (drugs) {
			activity.handler.obtainMessage(GuideHandler.ITEMS_LOADED, ApiRequest.list(answer, DrugInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(GuideHandler.ITEMS_LOADED, ApiRequest.list(answer, DiseaseInfo.class)).sendToTarget();
		}
	}
}
