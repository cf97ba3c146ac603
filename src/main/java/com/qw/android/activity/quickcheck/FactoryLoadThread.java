/*
 * Background job that fetches the factory names for the class. It stores them in placeNames and
 * signals 33, 44 or 55.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the makers of the class's products (drug/fetchProFactoryByClass): 33 with their names, 44 with none, 55 with no answer. */
public class FactoryLoadThread extends Thread {
	private final ProductListActivity activity;

	public FactoryLoadThread(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryFactoryUrl, ApiRequest.json("classId", activity.classId));
		// With no answer it sends 55 and leaves placeNames unchanged.
		if (answer == null) {
			activity.handler36.sendEmptyMessage(55);
			return;
		}
		// The list is taken from "body" if that is an array, otherwise from "body"."list".
		JSONArray array = answer.optJSONArray("body");
		if (array == null && answer.optJSONObject("body") != null) {
			array = answer.optJSONObject("body").optJSONArray("list");
		}
		ArrayList<String> names = new ArrayList<String>();
		// A missing array skips the loop, so the empty list leads to 44.
		for (int i = 0; array != null && i < array.length(); i++) {
			Object item = array.opt(i);
			// An object entry contributes its "name" (optString gives "" when it is absent); any
			// other value goes through String.valueOf, so 7 becomes "7".
			names.add(item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item));
		}
		activity.placeNames = names;
		activity.handler36.sendEmptyMessage(names.isEmpty() ? 44 : 33);
	}
}
