/*
 * Runs on its own thread, asking for the classes whose parent is firstChildId. It posts 4 with
 * them or 7 with the message.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.ProductCategory;

/** Loads the classes under the chosen sub-class (/drug/queryProductClass): the category Handler hears 4 with them. */
public class GuideTypeLoadTask extends Thread {
	private final HealthRecordProductListActivity activity;

	public GuideTypeLoadTask(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// firstChildId must already be set, because it is read when the thread runs.
		JSONObject answer = ApiRequest.post(activity.classListUrl, ApiRequest.json("classId", activity.firstChildId));
		if (ApiRequest.isOk(answer)) {
			activity.categoryHandler.obtainMessage(4, ApiRequest.list(answer, ProductCategory.class)).sendToTarget();
		} else {
			activity.categoryHandler.obtainMessage(7, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
