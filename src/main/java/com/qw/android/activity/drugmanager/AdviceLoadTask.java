/*
 * Background save of the box form. boxInfo goes as Gson JSON to its own URL. On success the box
 * cache is refreshed before saveHandler hears 1 with the answer; otherwise saveHandler hears 2
 * with the message.
 */
package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Saves the box as the form filled it (/dbox/saveDrugBox) for the save Handler: 1 when saved, 2 with the message. */
public class AdviceLoadTask implements Runnable {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public AdviceLoadTask(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = null;
		try {
			answer = ApiRequest.post(activity.boxInfo.getUrl(), new JSONObject(new Gson().toJson(activity.boxInfo)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (ApiRequest.isOk(answer)) {
			// The refresh's error slot is thrown away, so a failed reload still reports the save
			// as done.
			BoxCache.loadBoxes(BoxCache.boxListUrl(), new String[1]);
			activity.saveHandler.obtainMessage(1, answer).sendToTarget();
		} else {
			activity.saveHandler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
