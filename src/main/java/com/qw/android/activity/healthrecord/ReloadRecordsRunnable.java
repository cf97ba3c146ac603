/*
 * Runs off the main thread. It posts the passport id and the activity's selected date, then hands
 * the outcome to the activity's handler.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.DrugRecord;

/** Loads the selected day's records again after one changed (/record/getDrugRecordDetail): 1 with them, 2 with the message. */
public class ReloadRecordsRunnable implements Runnable {
	private final HealthRecordActivity activity;

	public ReloadRecordsRunnable(HealthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(HealthRecordActivity.DRUG_RECORD_DETAIL_URL, ApiRequest.json("passportId",
				HealthRecordActivity.passportId, "date", activity.getSelectedDate()));
		// Only a successful answer is parsed into DrugRecord objects. Any other answer sends the
		// server's message text instead.
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, DrugRecord.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
