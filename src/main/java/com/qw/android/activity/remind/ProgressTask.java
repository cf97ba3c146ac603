/*
 * Runs off the UI thread: it posts the token with an empty status, stores the parsed drugs on the
 * activity, then signals the activity's dialog handler.
 */
package com.qw.android.activity.remind;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.DrugInfo;

/** Loads the drugs of the family medicine box to choose a name from (/dbox/queryDBoxProductListByStatus): DialogHandler 1, or 2. */
public class ProgressTask implements Runnable {
	private final RemindAddOrChangeActivity activity;

	public ProgressTask(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.getString(R.string.url) + "/dbox/queryDBoxProductListByStatus",
				ApiRequest.json("token", BaseActivity.passportId, "status", ""));
		if (ApiRequest.isOk(answer)) {
			// Assigned before the message is queued, so the DRUGS handling can read the new list
			// from the activity.
			activity.reminderItems = ApiRequest.list(answer, DrugInfo.class);
			activity.dialogHandler.sendEmptyMessage(DialogHandler.DRUGS);
		} else {
			// On failure reminderItems keeps its earlier value, and the server message travels in
			// obj.
			activity.dialogHandler.obtainMessage(DialogHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
