/*
 * Runs off the main thread; RecordRequest posts 62 with the answer or 99 with the message to the
 * record page's handler.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

/** Loads the whole record (/record/fetchDrugRecordDetailByID): 62 with the answer. */
public class LoadRecordRunnable implements Runnable {
	private final HealthRecordInsertRecordActivity activity;

	public LoadRecordRunnable(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// recordInfo must be set with the record's id before this runs.
		RecordRequest.send(activity, "/record/fetchDrugRecordDetailByID", ApiRequest.json("passportId",
				HealthRecordInsertRecordActivity.passportId, "id", activity.recordInfo.getId()), 62);
	}
}
