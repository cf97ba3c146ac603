package com.qw.android.activity.selector;

import model.Disease;

/** Loads the diseases matching the keyword (/drug/queryDiseaseKeyword); the list goes to the search Handler as 2. */
public class LikeDecreaseTask implements Runnable {
	private final MedicalInfoSearchActivity activity;

	public LikeDecreaseTask(MedicalInfoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		KeywordSearch.run(activity, activity.diseaseUrl, Disease.class, 2);
	}
}
