package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import model.Disease;

/** Loads the diseases the symptom may point to (spm/queryAssociationDisease): 0 with some, 1 without. */
public class DiseaseLoader implements Runnable {
	private final SymptomDetailActivity activity;

	public DiseaseLoader(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.diseases = ApiRequest.list(ApiRequest.post(activity.associationUrl,
				ApiRequest.json("spmCode", activity.flag)), Disease.class);
		activity.symptomHandler.sendEmptyMessage(activity.diseases.size() > 0 ? 0 : 1);
	}
}
