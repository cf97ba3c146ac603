package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/**
 * favorite/collect for the shown item (objType 5, health info) with method 1 (is it collected?),
 * 2 (collect) or 3 (cancel): the handler gets the method as what and the answer, or -1 with the message.
 */
public class ReportTouchListener extends Thread {
	private final MyCollectInfoDetailActivity activity;
	private final String method;

	public ReportTouchListener(MyCollectInfoDetailActivity activity, String method) {
		this.activity = activity;
		this.method = method;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.favoriteCollectUrl, ApiRequest.json("token", BaseActivity.passportId,
				"objId", activity.objId, "objType", 5, "method", method));
		if (answer == null) {
			activity.handler.obtainMessage(-1, ApiRequest.NETWORK_FAILED).sendToTarget();
		} else {
			activity.handler.obtainMessage(Integer.parseInt(method), answer).sendToTarget();
		}
	}
}
