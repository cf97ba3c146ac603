/*
 * Runs on its own thread and posts the list of makers to the category handler.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Loads the makers of the class's products (/drug/fetchProFactoryByClass): the category Handler hears 5 with their names. */
public class GuideListLoadTask extends Thread {
	private final HealthRecordProductListActivity activity;

	public GuideListLoadTask(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.factoryUrl, ApiRequest.json("classId", activity.classId));
		// A null answer or a body that is not an array gives a null array, which counts as a
		// failure.
		JSONArray array = answer == null ? null : answer.optJSONArray("body");
		if (!ApiRequest.isOk(answer) || array == null) {
			// Every failure, including a missing array, is posted as 7 with the message.
			activity.categoryHandler.obtainMessage(7, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			Object item = array.opt(i);
			// An object item gives its factory field, and any other item gives its string form. So
			// ["A", {"factory":"B"}] becomes [A, B].
			names.add(item instanceof JSONObject ? ((JSONObject) item).optString("factory") : String.valueOf(item));
		}
		activity.categoryHandler.obtainMessage(5, names).sendToTarget();
	}
}
