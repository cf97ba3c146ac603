/*
 * Worker step of the body part list screen; the request parameters are read from the activity's
 * fields when it runs, so they must be set before the thread starts.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import model.SpmInfo;

/** Fetches the symptoms of the tapped body part (/spm/querySpmInfoListByBody): 1 with them, 2 with the message. */
public class CheckChangeListener implements Runnable {
	private final BodyPartListActivity activity;

	public CheckChangeListener(BodyPartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.spmInfoByBodyUrl, ApiRequest.json("bodyCode", activity.bodyCode,
				"population", activity.population, "position", activity.position, "sex", activity.sexVal));
		// What 1 carries an ArrayList of SpmInfo and what 2 a String, so the handler must cast obj
		// according to what.
		if (ApiRequest.isOk(answer)) {
			ArrayList<SpmInfo> symptoms = ApiRequest.list(answer, SpmInfo.class);
			activity.handler.obtainMessage(1, symptoms).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
