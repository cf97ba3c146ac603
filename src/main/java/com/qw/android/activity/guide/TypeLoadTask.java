/*
 * Fetches the health advice type list on a background thread, stores it in the activity's typeList
 * and sends InfoMessageHandler.TYPES, or sends FAILED with the server's message.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.GuideType;

/** Loads the health advice types (/theme/getHealthAdviceTypeList): InfoMessageHandler 1, or 3. */
public class TypeLoadTask implements Runnable {
	private final HealthInfoActivity activity;

	public TypeLoadTask(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.typeUrl, ApiRequest.json());
		if (ApiRequest.isOk(answer)) {
			// Set before the message is sent, so the handler finds the list on the activity.
			activity.typeList = ApiRequest.list(answer, GuideType.class);
			activity.handler.sendEmptyMessage(InfoMessageHandler.TYPES);
		} else {
			activity.handler.obtainMessage(InfoMessageHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
