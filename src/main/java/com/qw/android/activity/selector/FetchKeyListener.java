/*
 * Sends an empty request body to allDiseaseUrl and blocks until the answer returns. It shares what
 * 4 for errors with the class load, so one handler branch reports failures of both.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Disease;

/** Loads every disease for the A–Z page (/drug/queryAllDisease): 2 with them, 4 with the message. */
public class FetchKeyListener implements Runnable {
	private final DiseaseClassActivity activity;

	public FetchKeyListener(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.allDiseaseUrl, ApiRequest.json());
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.list(answer, Disease.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
