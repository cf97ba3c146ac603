package com.qw.android.activity.selector;

import model.SpmInfo;

/** Loads the symptoms matching the keyword (/spm/querySpmByKeyword); the list goes to the search Handler as 1. */
public class LikeStatusTask implements Runnable {
	private final MedicalInfoSearchActivity activity;

	public LikeStatusTask(MedicalInfoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		KeywordSearch.run(activity, activity.symptomUrl, SpmInfo.class, 1);
	}
}
