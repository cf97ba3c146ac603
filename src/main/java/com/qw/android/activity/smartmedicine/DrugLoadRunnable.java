package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.DrugParser;

/**
 * Loads the first page of the class's recommended drugs (drug/queryRecommendClass by classId),
 * keeps it for offline use and hands it to the handler: 0 with the drugs, 5 with the failure
 * message.
 */
public class DrugLoadRunnable implements Runnable {
	final RecommendSmallClassActivity activity;

	public DrugLoadRunnable(RecommendSmallClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String classId = activity.getIntent().getExtras().getString("classId");
		JSONObject answer = ApiRequest.post(activity.drugClassUrl, ApiRequest.json("classId", classId, "currPage",
				activity.drugPageIndex, "pageSize", activity.drugPageSize));
		if (ApiRequest.isOk(answer)) {
			if (activity.drugPageIndex == 1) {
				activity.dataLoader.save("recommendDrug_" + classId, answer.toString());
			}
			activity.uiHandler.obtainMessage(activity.drugPageIndex == 1 ? 0 : 1,
					DrugParser.parseRecommendDrugs(answer.toString())).sendToTarget();
		} else {
			activity.uiHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
