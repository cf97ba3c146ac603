/*
 * Posts an empty JSON body and reports through the activity's Handler. Message 1 is the case that
 * SymptomHandler stores in SymptomCache and shows.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.SpmInfo;

/** Loads every symptom for the A–Z page (/spm/querySpmInfoList): 1 with them, 4 with the message. */
public class SymptomLoadTask implements Runnable {
	private final SymptomActivity activity;

	public SymptomLoadTask(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.symptomListUrl, ApiRequest.json());
		// Any answer that ApiRequest.isOk rejects goes out as 4 with ApiRequest.message's text.
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, SpmInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
