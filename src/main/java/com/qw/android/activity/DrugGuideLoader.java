package com.qw.android.activity;

import android.content.Intent;

import org.json.JSONObject;

/** For a logged-in member: loads the drug guide list and, when there are guides, has the health tab check for news. */
public class DrugGuideLoader implements Runnable {
	private final LoginActivity activity;

	public DrugGuideLoader(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String token = activity.infoPrefs.getString("passportId", "");
		if (token.length() == 0) {
			return;
		}
		JSONObject answer = ApiRequest.post(activity.drugGuideUrl, ApiRequest.json("token", token));
		if (ApiRequest.isOk(answer) && !ApiRequest.list(answer, Object.class).isEmpty()) {
			activity.sendBroadcast(new Intent("com.qz.android.check.health_new_message"));
		}
	}
}
