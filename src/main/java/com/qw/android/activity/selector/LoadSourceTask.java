/*
 * Runs off the main thread and posts the member's passport id; the parsed source list goes to the
 * once-used drugs screen's Handler.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.SourceItem;

/** Loads the sources the drugs may come from (/drug/sourceList): 1 with them. */
public class LoadSourceTask implements Runnable {
	private final OnceDrugActivity activity;

	public LoadSourceTask(OnceDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.sourceListUrl, ApiRequest.json("passportId", OnceDrugActivity.passportId));
		// A failed answer sends nothing, so the screen's source list stays as it was.
		if (ApiRequest.isOk(answer)) {
			activity.uiHandler.obtainMessage(1, ApiRequest.list(answer, SourceItem.class)).sendToTarget();
		}
	}
}
