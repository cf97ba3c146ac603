package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.Locale;

import model.DrugRecord;

/**
 * Loads the selected user's records between the shown start and end dates
 * (/record/getDrugRecordDetail): 33 with them, 34 with the message.
 */
public class RecordLoadTask implements Runnable {
	private final HealthRecordHistoryActivity activity;

	public RecordLoadTask(HealthRecordHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(HealthRecordActivity.DRUG_RECORD_DETAIL_URL, ApiRequest.json("passportId",
				HealthRecordHistoryActivity.passportId, "doserId", activity.selectedDoser.getId(), "startDate",
				dayOf(activity.startDateText.getText().toString()), "endDate",
				dayOf(activity.endDateText.getText().toString())));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(33, ApiRequest.list(answer, DrugRecord.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(34, ApiRequest.message(answer)).sendToTarget();
		}
	}

	/** The shown date (year, month and day with their flags) as yyyy-MM-dd. */
	static String dayOf(String shown) {
		String[] parts = shown.trim().split("\\D+");
		if (parts.length < 3) {
			return shown;
		}
		return String.format(Locale.US, "%04d-%02d-%02d", Integer.valueOf(parts[0]), Integer.valueOf(parts[1]),
				Integer.valueOf(parts[2]));
	}
}
