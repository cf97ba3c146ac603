package com.qw.android.activity.search;

import model.Disease;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the diseases of the chosen keyword (disease/queryDiseaseKwId) and hands them over as DISEASE_MSG (1). */
public class DiseaseQueryRunnable implements Runnable {
	private final MedicalInfoDiseaseActivity activity;

	public DiseaseQueryRunnable(MedicalInfoDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("kwId", activity.kwId));
		activity.handler.obtainMessage(1, ApiRequest.list(answer, Disease.class)).sendToTarget();
	}
}
