/*
 * Runs off the main thread. It posts the symptom code and turns the answer's body into three
 * values packed in one Object array: the Symptom, the description text and the property list.
 */
package com.qw.android.activity.selector;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.SymptomCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import bo.Symptom;
import model.SpmInfo;

/**
 * Loads the symptom's detail (/spm/spmInfoDetail): its description and its properties (name and
 * content, kept in SymptomCache.properties) go to the Handler as 4, a failure as 3.
 */
public class LoadDetailRunnable implements Runnable {
	private final SymptomDetailActivity activity;

	public LoadDetailRunnable(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.detailUrl, ApiRequest.json("spmCode", activity.secondFlag));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// A missing body is treated like a failed answer, so message 3 covers both cases.
		if (!ApiRequest.isOk(answer) || body == null) {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		Gson gson = new Gson();
		ArrayList<SpmInfo> properties = new ArrayList<SpmInfo>();
		JSONArray array = body.optJSONArray("propertyList");
		for (int i = 0; array != null && i < array.length(); i++) {
			SpmInfo property = gson.fromJson(array.opt(i).toString(), SpmInfo.class);
			// Null content is stored as an empty string, so every listed property has non-null
			// content.
			if (property.getContent() == null) {
				property.setContent("");
			}
			properties.add(property);
		}
		Symptom detail = gson.fromJson(body.toString(), Symptom.class);
		// description is preferred and content is the fallback; with neither, the result is an
		// empty string.
		String description = body.optString("description", body.optString("content"));
		activity.handler.obtainMessage(4, new Object[] { detail, description, properties }).sendToTarget();
	}
}
