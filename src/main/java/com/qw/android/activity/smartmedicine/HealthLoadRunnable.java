package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.HealthLoreParser;

/**
 * Loads a page of the class's health knowledge (drug/queryRecommendKnowledge), keeps the first
 * page for offline use and hands it to the handler: 3 with the questions, 5 with the failure
 * message.
 */
public class HealthLoadRunnable implements Runnable {
	private final RecommendSmallClassActivity activity;
	private final String classId;

	public HealthLoadRunnable(RecommendSmallClassActivity activity, String classId) {
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.healthLoreUrl, ApiRequest.json("classId", classId, "currPage",
				activity.lorePageIndex, "pageSize", activity.lorePageSize));
		if (ApiRequest.isOk(answer)) {
			if (activity.lorePageIndex == 1) {
				activity.dataLoader.save("healthLore_" + classId, answer.toString());
			}
			activity.uiHandler.obtainMessage(3, HealthLoreParser.parseHealthLore(answer.toString())).sendToTarget();
		} else {
			activity.uiHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
