package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import model.DrugRecord;

/**
 * Loads the records of one day (/record/getDrugRecordDetail, id: the date), keeps them in the record
 * cache and hands them to the page's Handler as 620 (601 with the message).
 */
public class LoadDrugRunnable implements Runnable {
	private final CalendarFragment fragment;
	private final String id;

	public LoadDrugRunnable(CalendarFragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(fragment.baseUrl + CalendarFragment.DRUG_RECORD_DETAIL_PATH, ApiRequest.json(
				"passportId", fragment.passportId, "date", id));
		if (!ApiRequest.isOk(answer)) {
			fragment.handler.obtainMessage(601, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<DrugRecord> records = ApiRequest.list(answer, DrugRecord.class);
		fragment.drugCache.saveRecords(id, HealthRecordActivity.mobile, records);
		fragment.handler.obtainMessage(620, records).sendToTarget();
	}
}
