/*
 * Builds the save request from the form's fields and the given values, then posts it off the main
 * thread. The form's handler gets 1 or 2.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Saves the box entry (box/saveOrUpdateMyBox, with boxId when editing): 1 saved, 2 the failure message. */
public class SaveDrugTask implements Runnable {
	private final AddOrEditDrugActivity activity;
	private final JSONObject request;

	public SaveDrugTask(AddOrEditDrugActivity activity, String userName, String method, String quantity, String unit,
			int intervalDay, int timesPerDay) {
		this.activity = activity;
		// The request is fixed when the task is built, so any form changes after that point are
		// not sent.
		this.request = ApiRequest.json("passportId", BaseActivity.passportId, "boxId", activity.boxId, "productId",
				activity.productId, "drugId", activity.drugId, "productName", activity.drugName, "useName", userName,
				"useMethod", method, "perCount", quantity, "unit", unit, "intervalDay", intervalDay, "drugTime", timesPerDay);
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.saveUrl, request);
		if (ApiRequest.isOk(answer)) {
			activity.handler.sendEmptyMessage(1);
		} else {
			// A null answer and a non-ok answer both give 2, because this task has no separate
			// network code.
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
