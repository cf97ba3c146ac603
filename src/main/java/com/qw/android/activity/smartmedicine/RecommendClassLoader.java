package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ApiRequest;

import entity.RecommendClass;

import org.json.JSONObject;

/**
 * Loads the recommended classes (drug/queryRecommendClass), keeps them for offline use and tells
 * the handler: 0 shown, 1 with the failure message.
 */
public class RecommendClassLoader implements Runnable {
	private final RecommendBigClassActivity activity;

	public RecommendClassLoader(RecommendBigClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.classUrl, ApiRequest.json("currPage", activity.page, "pageSize", 100));
		if (ApiRequest.isOk(answer)) {
			activity.classes = ApiRequest.list(answer, RecommendClass.class);
			activity.classDao.saveList("recommendClasses", activity.classes);
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
