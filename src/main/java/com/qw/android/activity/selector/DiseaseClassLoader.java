/*
 * Sends an empty request body to classUrl and blocks until the answer returns, so it belongs on a
 * worker thread. The UI is touched only through the activity's handler, which shares what 4 for
 * errors with the all-diseases load.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.DiseaseClass;

/** Loads the disease classes with their sub-classes (/drug/queryDiseaseClass): 1 with them, 4 with the message. */
public class DiseaseClassLoader implements Runnable {
	private final DiseaseClassActivity activity;

	public DiseaseClassLoader(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.classUrl, ApiRequest.json());
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, DiseaseClass.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
