/*
 * Sends one search keyword, with the activity's static passportId, as a JSON post. The answer is
 * not read, so nothing goes back to the screen.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

/** Records the searched keyword in the server's search log (/other/saveSearchLog). */
public class SearchKeywordTask implements Runnable {
	private final MedicalInfoSearchActivity activity;
	private final String keyword;

	public SearchKeywordTask(MedicalInfoSearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		ApiRequest.post(activity.saveSearchLogUrl, ApiRequest.json("keyword", keyword, "passportId",
				MedicalInfoSearchActivity.passportId));
	}
}
