/*
 * Worker step for symptom keywords; the symptoms are wrapped before sending, so the handler can
 * pass them on as a single Serializable bundle extra.
 */
package com.qw.android.activity.search;

import model.SpmInfo;
import bean.SymptomWrapper;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Loads the symptoms of the chosen keyword (spm/querySpmByKwId): 3 with them. */
public class SymptomSearchRunnable implements Runnable {
	private final SearchActivity activity;

	public SymptomSearchRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses selectedId, the keyword id that was picked, not the typed text.
		JSONObject answer = ApiRequest.post(activity.spmUrl, ApiRequest.json("kwId", activity.selectedId));
		SymptomWrapper wrapper = new SymptomWrapper();
		wrapper.setSymptoms(ApiRequest.list(answer, SpmInfo.class));
		// Sent as what 3 even when the list is empty; SearchHandler checks for that.
		activity.handler.obtainMessage(3, wrapper).sendToTarget();
	}
}
