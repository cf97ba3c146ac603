/*
 * Posts an empty request to the symptom list url. A good answer is parsed into the activity's
 * symptomEntries, cached, and shared through AppCache before the handler hears the outcome.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.AppCache;

import org.json.JSONObject;

import parser.SpmParser;

/** Loads every symptom (spm/querySpmInfoList), caches the answer under "1": 0 with symptoms, 1 without. */
public class LoadSymptomsTask implements Runnable {
	private final SymptomActivity activity;

	public LoadSymptomsTask(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.querySymptomListUrl, new JSONObject());
		if (ApiRequest.isOk(answer)) {
			activity.symptomEntries = SpmParser.parse(answer.toString());
			activity.dataCache.save("1", answer.toString());
			AppCache.symptomEntries = activity.symptomEntries;
		}
		// On failure the earlier symptomEntries are counted, so they must be non-null before run.
		activity.handler.sendEmptyMessage(activity.symptomEntries.size() > 0 ? 0 : 1);
	}
}
