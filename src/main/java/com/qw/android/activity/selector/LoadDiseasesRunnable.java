/*
 * Runs off the main thread. It posts the symptom code for one page of up to 100 diseases and sends
 * either the list or the failure text to the detail screen's Handler.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Disease;

/** Loads the diseases the symptom may point to (/spm/queryAssociationDisease): 5 with them, 3 with the message. */
public class LoadDiseasesRunnable implements Runnable {
	private final SymptomDetailActivity activity;

	public LoadDiseasesRunnable(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.diseaseUrl, ApiRequest.json("spmCode", activity.secondFlag,
				"currPage", 1, "pageSize", 100));
		// Only the first page is requested, so diseases past the hundredth are not loaded.
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(5, ApiRequest.list(answer, Disease.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
