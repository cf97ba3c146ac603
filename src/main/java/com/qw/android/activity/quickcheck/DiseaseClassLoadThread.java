/*
 * Background job that posts an empty body to the disease-class URL. It caches and parses the
 * answer, then sends 1, or sends 4 when the request fails.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.DiseaseJsonParser;

/** Loads the disease classes (disease/queryDiseaseClass), caches them under "1": 1 when loaded, 4 when not. */
public class DiseaseClassLoadThread implements Runnable {
	private final DiseaseClassActivity activity;

	public DiseaseClassLoadThread(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.classUrl, new JSONObject());
		// On failure nothing is cached and classList keeps its old value.
		if (!ApiRequest.isOk(answer)) {
			activity.handler.sendEmptyMessage(4);
			return;
		}
		// The raw answer is cached before parsing, so it is stored even if parsing yields no
		// classes.
		activity.cacheStore.save("1", answer.toString());
		activity.classList = DiseaseJsonParser.parseDiseaseClasses(answer.toString());
		// Message 1 is sent after any parse, and the receiver then handles an empty list.
		activity.handler.sendEmptyMessage(1);
	}
}
