package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.DateUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

import model.MonthlyCount;

/**
 * Loads the number of records per day of the date's month (/record/getMonthlyCount), keeps them in
 * the month cache and hands them to the page's Handler as 600 (601 with the message).
 */
public class LoadMonthRunnable implements Runnable {
	private final CalendarFragment fragment;
	private final Date date;

	public LoadMonthRunnable(CalendarFragment fragment, Date date) {
		this.fragment = fragment;
		this.date = date;
	}

	@Override
	public void run() {
		String month = DateUtil.toDateKey(date);
		JSONObject answer = ApiRequest.post(fragment.baseUrl + CalendarFragment.MONTHLY_COUNT_PATH, ApiRequest.json(
				"passportId", fragment.passportId, "month", month));
		if (!ApiRequest.isOk(answer)) {
			fragment.handler.obtainMessage(601, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<MonthlyCount> counts = ApiRequest.list(answer, MonthlyCount.class);
		fragment.monthlyCache.saveRecords(month, HealthRecordActivity.mobile, counts);
		fragment.handler.obtainMessage(600, counts).sendToTarget();
	}
}
