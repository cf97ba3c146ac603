/*
 * Runs off the main thread. Gson serialises the activity's drugInfo, the static passportId is
 * added, and the JSON is posted to the URL drugInfo carries. The outcome goes to saveHandler with
 * the server message either way.
 */
package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Saves the drug as the form filled it (/dbox/saveDBoxProductAlias): 1 when saved, 2 with the message. */
public class SaveRunnable implements Runnable {
	private final BoxDrugAddOrlChangeActivity activity;

	public SaveRunnable(BoxDrugAddOrlChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// isSaving blocks a second save while one is pending; it stays set until the result's
		// handler clears it.
		if (activity.isSaving) {
			return;
		}
		activity.isSaving = true;
		JSONObject answer = null;
		try {
			JSONObject request = new JSONObject(new Gson().toJson(activity.drugInfo));
			request.put("passportId", BoxDrugAddOrlChangeActivity.passportId);
			answer = ApiRequest.post(activity.drugInfo.getUrl(), request);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		// answer is still null when building the request threw a JSONException; that null is
		// passed to isOk and message as is.
		boolean ok = ApiRequest.isOk(answer);
		activity.saveHandler.obtainMessage(ok ? 1 : 2, ApiRequest.message(answer)).sendToTarget();
	}
}
