/*
 * Background load of one drug's dosing records for a calendar month. The date is cut down to its
 * month and posted with the drug id and passportId to the record path. The handler hears 1 with
 * the DrugRecord list, or 2 with the message.
 */
package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.DrugRecord;

/** Loads the drug's dosing records of the date's month (/dbox/fetchDBoxProductRecord): 1 with them, 2 with the message. */
public class ChildClickListener implements Runnable {
	private final DrugHistoryActivity activity;
	private final Date date;

	public ChildClickListener(DrugHistoryActivity activity, Date date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void run() {
		// Only the year and month are kept, so every day of one month sends the same value and the
		// whole month's records come back.
		String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
		JSONObject answer = ApiRequest.post(DrugHistoryActivity.serverUrl + activity.recordUrl, ApiRequest.json("passportId",
				DrugHistoryActivity.passportId, "boxProductId", activity.drug.getId(), "month", month));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, DrugRecord.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
