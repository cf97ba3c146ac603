package com.qw.android.activity;

import android.os.Handler;

import org.json.JSONObject;

/**
 * Asks whether pharmacy search is open in a province and city (store/search/opencity/check, the
 * base screen's openCityCheckUrl) and hands the answer text (null without one) to resultHandler as
 * MSG_REQUEST_CODE.
 */
public class BackgroundRequestTask implements Runnable {
	private final BaseActivity activity;
	private final String province;
	private final String city;
	private final Handler resultHandler;

	public BackgroundRequestTask(BaseActivity activity, String province, String city, Handler resultHandler) {
		this.activity = activity;
		this.province = province;
		this.city = city;
		this.resultHandler = resultHandler;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.openCityCheckUrl, ApiRequest.json("province", province, "city", city,
				"version", "2.1.1"));
		resultHandler.obtainMessage(BaseActivity.MSG_REQUEST_CODE, answer == null ? null : answer.toString()).sendToTarget();
	}
}
