/*
 * Runs off the main thread. It posts the passport and the box id held in sourceFlag, turns the
 * answer's body into a MyDrugInfo with Gson, and hands it to uiHandler.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import model.MyDrugInfo;

import org.json.JSONObject;

/** Loads the box entry "flg" (box/getBoxProductDetail): 0 with it, 2 with the failure message. */
public class LoadDetailTask implements Runnable {
	private final DrugDetailActivity activity;

	public LoadDetailTask(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.productDetailUrl, ApiRequest.json("passportId", BaseActivity.passportId,
				"boxId", activity.sourceFlag));
		// An ok answer with no body object counts as a failure, so what 0 always carries a parsed
		// entry.
		if (ApiRequest.isOk(answer) && answer.optJSONObject("body") != null) {
			activity.uiHandler.obtainMessage(0, new Gson().fromJson(answer.optJSONObject("body").toString(), MyDrugInfo.class))
					.sendToTarget();
		} else {
			// The answer may be null here, and it is passed to ApiRequest.message as it is.
			activity.uiHandler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
