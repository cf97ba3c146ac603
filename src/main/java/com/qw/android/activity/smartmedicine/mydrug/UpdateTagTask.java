/*
 * Posts the entry's box id together with the list's currentTag, then tells MyDrugListActivity's
 * handler to reload with 9 or to show a message.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Saves the entry's own tag (box/updateBoxProductTag): the list reloads (9), or 6/7 the messages. */
public class UpdateTagTask implements Runnable {
	private final MyDrugListActivity activity;
	private final String boxId;

	public UpdateTagTask(MyDrugListActivity activity, String boxId) {
		this.activity = activity;
		this.boxId = boxId;
	}

	@Override
	public void run() {
		// currentTag is read when the task runs on its thread, not when the task is made, so a tag
		// changed in between is the one saved.
		JSONObject answer = ApiRequest.post(activity.updateTagUrl, ApiRequest.json("passportId", BaseActivity.passportId,
				"boxId", boxId, "tag", activity.currentTag));
		if (ApiRequest.isOk(answer)) {
			activity.handler.sendEmptyMessage(9);
		} else {
			// A null answer gives 7 and an answer reporting failure gives 6; both carry
			// ApiRequest.message of that answer.
			activity.handler.obtainMessage(answer == null ? 7 : 6, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
