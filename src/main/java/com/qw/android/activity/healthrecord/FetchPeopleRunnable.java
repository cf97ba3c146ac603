/*
 * Runs off the main thread and posts its result to the activity's handler: 2 fills the people
 * list, 5 shows the toast.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.CommonPeople;

/** Loads the member's examiners or medication users (/record/fetchRecordDoserList): 2 with them, 5 with the message. */
public class FetchPeopleRunnable implements Runnable {
	private final CheckPeopleOrPatientActivity activity;

	public FetchPeopleRunnable(CheckPeopleOrPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The type is 2 when checkPeople is set and 1 otherwise, the same codes used to save a
		// person.
		JSONObject answer = ApiRequest.post(activity.fetchUrl, ApiRequest.json("passportId",
				CheckPeopleOrPatientActivity.passportId, "type", activity.checkPeople ? 2 : 1));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.list(answer, CommonPeople.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
