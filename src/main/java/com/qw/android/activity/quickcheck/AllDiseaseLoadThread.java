/*
 * Loads the full disease list with an empty JSON request, caches it, and publishes it to
 * GlobalData for the disease class screen.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.GlobalData;

import org.json.JSONObject;

import parser.DiseaseJsonParser;

/** Loads every disease (disease/queryAllDisease), caches them under "2": 2 when loaded, 4 when not. */
public class AllDiseaseLoadThread implements Runnable {
	private final DiseaseClassActivity activity;

	public AllDiseaseLoadThread(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.allDiseasesUrl, new JSONObject());
		if (ApiRequest.isOk(answer)) {
			activity.allDiseases = DiseaseJsonParser.parseDiseases(answer.toString());
		}
		// The check reads the field, not this call's result, so a list left over from an earlier
		// load also counts.
		if (activity.allDiseases == null || activity.allDiseases.size() == 0) {
			activity.handler.sendEmptyMessage(4);
			return;
		}
		// The raw answer text is what gets cached under key "2", not the parsed list.
		activity.cacheStore.save("2", answer.toString());
		GlobalData.diseaseList = activity.allDiseases;
		activity.handler.sendEmptyMessage(2);
	}
}
