package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Praises the article, or takes the praise back (the given URL): 100 (arg1 1 praised), 103 with the message when it failed. */
public class PraiseTask extends Thread {
	private final HealthInfoDetailActivity activity;
	private final String url;
	private final String adviceId;
	private final boolean flag;

	public PraiseTask(HealthInfoDetailActivity activity, String url, String adviceId, boolean flag) {
		this.activity = activity;
		this.url = url;
		this.adviceId = adviceId;
		this.flag = flag;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", BaseActivity.passportId, "adviceId", adviceId));
		if (ApiRequest.isOk(answer)) {
			activity.shareHandler.obtainMessage(100, flag ? 1 : 0, 0).sendToTarget();
		} else {
			activity.shareHandler.obtainMessage(103, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
