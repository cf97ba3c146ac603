/*
 * Fetches the chronic diseases that can be followed, using the member's passport as token. On an
 * OK answer it caches the raw JSON, parses it onto the activity, and then signals the activity's
 * handler.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import parser.DiseaseParser;

/** Loads the chronic diseases one may follow (healthinfo/queryChildAttentionList), caching them under "2": 8. */
public class LoadDiseasesRunnable implements Runnable {
	private final AddDiseaseGuideItemActivity activity;

	public LoadDiseasesRunnable(AddDiseaseGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.childAttentionUrl, ApiRequest.json("token", BaseActivity.passportId));
		if (ApiRequest.isOk(answer)) {
			activity.cacheHelper.save("2", answer.toString());
			activity.diseases = DiseaseParser.parse(answer.toString());
		}
		// Message 8 goes out on failure too, so the activity always hears back; diseases then
		// keeps whatever it held before.
		activity.handler.sendEmptyMessage(8);
	}
}
