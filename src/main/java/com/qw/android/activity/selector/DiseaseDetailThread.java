package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the disease's detail (/drug/queryDiseaseDetail, by id or, for a related disease, by name): 1 with the answer, 5 with the message. */
public class DiseaseDetailThread extends Thread {
	private final DiseaseDetailActivity activity;

	public DiseaseDetailThread(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.detailUrl, activity.nameSearch ? ApiRequest.json("name",
				activity.diseaseName) : ApiRequest.json("diseaseId", activity.diseaseId));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, answer.optJSONObject("body")).sendToTarget();
		} else {
			activity.handler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
