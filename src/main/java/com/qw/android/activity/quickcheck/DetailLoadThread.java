/*
 * Background job that fetches one disease's detail. It asks by name for a name search and by id
 * otherwise, stores the parsed DiseaseInfo on the activity, and always sends message 1.
 */
package com.qw.android.activity.quickcheck;

import android.os.Message;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DiseaseInfo;

/** Loads the disease's detail (disease/queryDiseaseDetail, by id or, for a name search, by name): 1, arg1 110 when none. */
public class DetailLoadThread extends Thread {
	private final DiseaseDetailActivity activity;

	public DetailLoadThread(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only one key goes into the request: "diseaseName" when isNameSearch is set, otherwise
		// "diseaseId".
		JSONObject request = activity.isNameSearch ? ApiRequest.json("diseaseName", activity.diseaseName)
				: ApiRequest.json("diseaseId", activity.diseaseId);
		JSONObject answer = ApiRequest.post(activity.detailUrl, request);
		// A null answer yields a null body, so both a failed request and a missing body take the
		// arg1 110 path.
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// The message is obtained before the outcome is known, so both paths send the same what
		// value.
		Message msg = activity.uiHandler.obtainMessage(1);
		if (ApiRequest.isOk(answer) && body != null) {
			activity.diseaseDetail = new Gson().fromJson(body.toString(), DiseaseInfo.class);
		} else {
			// On failure diseaseDetail is left unchanged, and 110 in arg1 is the only failure
			// signal.
			msg.arg1 = 110;
		}
		msg.sendToTarget();
	}
}
