package com.qw.android.activity.selector;

import bo.Drug;

/** Loads the search keywords that complete the typed text (/drug/getSearchKeywords); the list goes to the search Handler as 4. */
public class SuggestTask implements Runnable {
	private final MedicalInfoSearchActivity activity;

	public SuggestTask(MedicalInfoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		KeywordSearch.run(activity, activity.keywordsUrl, Drug.class, 4);
	}
}
