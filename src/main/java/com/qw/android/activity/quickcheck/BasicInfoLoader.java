/*
 * Fetches a symptom's details by the code in activity.flag, maps the body to SpmInfo with Gson,
 * rebuilds the shared property list and then signals the symptom handler.
 */
package com.qw.android.activity.quickcheck;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.AppCache;

import org.json.JSONArray;
import org.json.JSONObject;

import model.GuideMessage;
import model.SpmInfo;

/**
 * Loads the symptom's basic information (spm/spmInfoDetail): its description and its titled
 * properties, kept in AppCache.symptomProperties; 4 when loaded, 5 when not.
 */
public class BasicInfoLoader implements Runnable {
	private final SymptomDetailActivity activity;

	public BasicInfoLoader(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.spmInfoUrl, ApiRequest.json("spmCode", activity.flag));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// A missing body is treated like a refused request, so spmInfo and the property list keep
		// their old contents.
		if (!ApiRequest.isOk(answer) || body == null) {
			activity.symptomHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		Gson gson = new Gson();
		activity.spmInfo = gson.fromJson(body.toString(), SpmInfo.class);
		// The list is cleared before refilling so it holds only this symptom's properties; a body
		// without a properties array leaves it empty.
		AppCache.symptomProperties.clear();
		JSONArray properties = body.optJSONArray("properties");
		for (int i = 0; properties != null && i < properties.length(); i++) {
			// Each element is turned back into JSON text and parsed as a GuideMessage.
			AppCache.symptomProperties.add(gson.fromJson(properties.opt(i).toString(), GuideMessage.class));
		}
		activity.symptomHandler.sendEmptyMessage(4);
	}
}
