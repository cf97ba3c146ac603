/*
 * Background job that sends the record's id with the passport id to the delete endpoint through
 * RecordRequest, passing 61 as its result code.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

/** Deletes the record (/record/deleteDrugRecord): 61 when done. */
public class DeleteRecordRunnable implements Runnable {
	private final HealthRecordInsertRecordActivity activity;

	public DeleteRecordRunnable(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecordRequest.send(activity, activity.deleteDrugRecordUrl, ApiRequest.json("passportId",
				HealthRecordInsertRecordActivity.passportId, "id", activity.recordInfo.getId()), 61);
	}
}
