/*
 * Fetches the formulas for activity.diseaseId. When the screen was opened by name, that id is only
 * known after the detail's what 1 handling. A failure shares what 5 with the detail load's error
 * path.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.Formula;

/** Loads the disease's formulas (/drug/queryDiseaseFormulaList): 2 with them, 5 with the message. */
public class FormulaListThread extends Thread {
	private final DiseaseDetailActivity activity;

	public FormulaListThread(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.formulaListUrl, ApiRequest.json("diseaseId", activity.diseaseId));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.list(answer, Formula.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
