/*
 * Runs off the main thread. It posts the passport id with type 1, then hands the history
 * activity's handler either the parsed CommonPeople list or the server's message.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.CommonPeople;

/** Loads the member's medication users (/record/fetchRecordDoserList): 32 with them, 34 with the message. */
public class SubmitKeyListener implements Runnable {
	private final HealthRecordHistoryActivity activity;

	public SubmitKeyListener(HealthRecordHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(HealthRecordHistoryActivity.doserListUrl, ApiRequest.json("passportId",
				HealthRecordHistoryActivity.passportId, "type", 1));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(32, ApiRequest.list(answer, CommonPeople.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(34, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
