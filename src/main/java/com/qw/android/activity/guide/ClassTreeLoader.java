/*
 * Runs the maker query on a background thread. It posts either the parsed ProductCategory list as
 * MAKERS or the failure text to the activity's handler. load is static so FontCountWatcher can
 * reuse it with its own class id.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.ProductCategory;

/** Loads the makers of the class picked in the class popup (/drug/fetchProFactoryByClass): ProductGuideHandler 4, or 6. */
public class ClassTreeLoader extends Thread {
	private final AddDrugGuideItemActivity activity;

	public ClassTreeLoader(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// selectedMakeplace is what gets sent as the class id.
		load(activity, activity.selectedMakeplace);
	}

	static void load(AddDrugGuideItemActivity activity, String classId) {
		JSONObject answer = ApiRequest.post(activity.fetchProFactoryByClassUrl, ApiRequest.json("classId", classId));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(ProductGuideHandler.MAKERS, ApiRequest.list(answer, ProductCategory.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(ProductGuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
