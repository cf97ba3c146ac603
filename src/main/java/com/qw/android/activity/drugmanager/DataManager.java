package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/**
 * Saves the named new box (/dbox/saveDrugBox) or deletes the selected one (/dbox/deleteDrugBox), then
 * loads the boxes again: 1 when the list is fresh, 2 with the message.
 */
public class DataManager implements Runnable {
	private final BoxTypeActivity activity;

	public DataManager(BoxTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer;
		if (activity.saving) {
			answer = ApiRequest.post(activity.saveUrl, ApiRequest.json("passportId", BoxTypeActivity.passportId, "name",
					activity.selectedName));
		} else {
			String boxId = com.qw.android.util.SymptomCache.items.get(activity.selectedPosition).getId();
			answer = ApiRequest.post(activity.deleteUrl, ApiRequest.json("passportId", BoxTypeActivity.passportId, "boxId",
					boxId));
		}
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		String[] error = new String[1];
		boolean loaded = BoxCache.loadBoxes(BoxCache.boxListUrl(), error) != null;
		activity.handler.obtainMessage(loaded ? 1 : 2, error[0]).sendToTarget();
	}
}
