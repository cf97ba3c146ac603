package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import model.MyDrugInfo;

import org.json.JSONObject;

import parser.DrugListParser;

import java.util.ArrayList;

/**
 * Loads the next page of the tag's entries (box/queryBoxByTag): 0 with them, 1 none at all, 3 no
 * further page; 6 the server's message, 7 the network message.
 */
public class LoadDrugsByTagTask implements Runnable {
	private final MyDrugListByTagActivity activity;

	public LoadDrugsByTagTask(MyDrugListByTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("passportId", BaseActivity.passportId,
				"tag", activity.tagName, "currPage", activity.pageNumber, "pageSize", activity.pageSize));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(answer == null ? 7 : 6, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<MyDrugInfo> page = DrugListParser.parse(answer.toString());
		if (page.isEmpty()) {
			activity.handler.sendEmptyMessage(activity.isFirstPage ? 1 : 3);
		} else {
			activity.handler.obtainMessage(0, page).sendToTarget();
		}
	}
}
