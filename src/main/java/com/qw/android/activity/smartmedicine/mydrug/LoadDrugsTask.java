package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import parser.DrugListParser;

/**
 * Loads the box (box/queryMyBox) and keeps it for offline use. Like the offline path: none 3, fewer
 * than expected 4, else 5; the server's message 6, the network message 7.
 */
public class LoadDrugsTask implements Runnable {
	private final MyDrugListActivity activity;

	public LoadDrugsTask(MyDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("passportId", BaseActivity.passportId));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(answer == null ? 7 : 6, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		activity.localStore.save("myDrugs", answer.toString());
		activity.drugs = DrugListParser.parse(answer.toString());
		if (activity.drugs.isEmpty()) {
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(activity.drugs.size() < activity.expectedCount ? 4 : 5);
		}
	}
}
